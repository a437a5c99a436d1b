/*
 * Stand-in for the in-house rich-text editor library "gatlin", which no registry serves: the
 * editor interface that the post screen calls. GatlinLinearLayout implements it.
 */
package com.lanrovan.android.gatlin;

import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.util.List;

public interface IGatlinEditor {

    interface AtInputListener {
        void onAtInput(int position, EditText editText);
    }

    interface ImageDeleteListener {
        void onImageDelete(File file);
    }

    void setAtInputListener(AtInputListener listener);

    void setImageDeleteListener(ImageDeleteListener listener);

    /** Removes the "@" typed at position in editText, once the user to mention is chosen. */
    void removeAtChar(int position, EditText editText);

    void addImages(List<File> files);

    /** Adds the image, or marks one already shown as failed (isReUpload) with a retry listener. */
    void addImage(File file, boolean isReUpload, View.OnClickListener clickListener);

    List<File> getAllImageFile();

    /** The text with each image as [img]path[/img]. */
    String getText();

    String getTextForBackup();

    /** Inserts text at the cursor; [img]path[/img] labels in it become images. */
    void insertText(String text);

    /** Inserts title as a link; getText gives it as [url=url]title[/url]. */
    void insertLink(String title, String url);

    void setHint(String hint);

    void requestEditFocus();

    void setLineSpacing(int spacing);

    void setCursorDrawable(int drawableRes);

    void setTextSize(int sp);

    void setHintColor(int color);

    void setTextColor(int color);

    void setOnEditFocusChangeListener(View.OnFocusChangeListener listener);

    void setEditPadding(int left, int top, int right, int bottom);
}
