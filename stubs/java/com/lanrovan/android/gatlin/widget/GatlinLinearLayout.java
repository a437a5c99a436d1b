/*
 * Stand-in for the in-house rich-text editor library "gatlin" (GatlinLinearLayout), which no
 * registry serves: a vertical list of text blocks and images that reads and writes the
 * [img]path[/img] text form the post screen uses, and calls back on "@" input and image removal.
 */
package com.lanrovan.android.gatlin.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrovan.android.gatlin.IGatlinEditor;
import com.lanrovan.android.gatlin.utils.GatlinViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GatlinLinearLayout extends LinearLayout implements IGatlinEditor {

    private static final Pattern IMAGE = Pattern.compile("\\[img\\](.+?)\\[/img\\]");

    private AtInputListener atInputListener;
    private ImageDeleteListener imageDeleteListener;
    private View.OnFocusChangeListener focusListener;
    private String hint;
    private int lineSpacing, cursorDrawable, textSize, hintColor, textColor;
    private boolean textColorSet, hintColorSet;
    private int[] padding;

    public GatlinLinearLayout(Context context) {
        this(context, null);
    }

    public GatlinLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(newEditText());
    }

    private GatlinEditText newEditText() {
        final GatlinEditText editText = new GatlinEditText(getContext());
        editText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.setBackground(null);
        style(editText);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (focusListener != null) {
                focusListener.onFocusChange(v, hasFocus);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && atInputListener != null) {
                    atInputListener.onAtInput(start, editText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return editText;
    }

    private void style(EditText editText) {
        if (lineSpacing != 0) {
            editText.setLineSpacing(lineSpacing, 1f);
        }
        if (cursorDrawable != 0) {
            GatlinViewUtils.setCursorDrawable(editText, cursorDrawable);
        }
        if (textSize != 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (hintColorSet) {
            editText.setHintTextColor(hintColor);
        }
        if (textColorSet) {
            editText.setTextColor(textColor);
        }
        if (padding != null) {
            editText.setPadding(padding[0], padding[1], padding[2], padding[3]);
        }
    }

    private List<EditText> editTexts() {
        List<EditText> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                list.add((EditText) getChildAt(i));
            }
        }
        return list;
    }

    private void applyStyle() {
        for (EditText editText : editTexts()) {
            style(editText);
        }
        List<EditText> list = editTexts();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setHint(i == 0 ? hint : null);
        }
    }

    private EditText focusedOrLast() {
        View focused = findFocus();
        if (focused instanceof EditText && focused.getParent() == this) {
            return (EditText) focused;
        }
        List<EditText> list = editTexts();
        return list.get(list.size() - 1);
    }

    @Override
    public void setAtInputListener(AtInputListener listener) {
        atInputListener = listener;
    }

    @Override
    public void setImageDeleteListener(ImageDeleteListener listener) {
        imageDeleteListener = listener;
    }

    @Override
    public void removeAtChar(int position, EditText editText) {
        Editable text = editText.getText();
        if (position >= 0 && position < text.length() && text.charAt(position) == '@') {
            text.delete(position, position + 1);
        }
    }

    @Override
    public void addImages(List<File> files) {
        for (File file : files) {
            addImage(file, false, null);
        }
    }

    /** Adds the image below the block that has focus, followed by a new text block. */
    @Override
    public void addImage(final File file, boolean isReUpload, View.OnClickListener clickListener) {
        for (int i = 0; i < getChildCount(); i++) {
            View shown = getChildAt(i);
            if (file.equals(shown.getTag())) {
                shown.setAlpha(isReUpload ? 0.5f : 1f);
                shown.setOnClickListener(clickListener != null ? clickListener : v -> removeImage((ImageView) v));
                return;
            }
        }
        final ImageView imageView = new ImageView(getContext());
        imageView.setTag(file);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        imageView.setOnClickListener(clickListener != null ? clickListener : v -> removeImage(imageView));
        int index = indexOfChild(focusedOrLast()) + 1;
        addView(imageView, index);
        GatlinEditText next = newEditText();
        addView(next, index + 1);
        next.requestFocus();
    }

    private void removeImage(ImageView imageView) {
        removeView(imageView);
        if (imageDeleteListener != null) {
            imageDeleteListener.onImageDelete((File) imageView.getTag());
        }
    }

    @Override
    public List<File> getAllImageFile() {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getTag() instanceof File) {
                files.add((File) getChildAt(i).getTag());
            }
        }
        return files;
    }

    @Override
    public String getText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                Editable editable = ((EditText) child).getText();
                int start = 0;
                for (URLSpan span : editable.getSpans(0, editable.length(), URLSpan.class)) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    text.append(editable, start, spanStart).append("[url=").append(span.getURL()).append("]")
                            .append(editable, spanStart, spanEnd).append("[/url]");
                    start = spanEnd;
                }
                text.append(editable, start, editable.length());
            } else if (child.getTag() instanceof File) {
                text.append("[img]").append(((File) child.getTag()).getAbsolutePath()).append("[/img]");
            }
        }
        return text.toString();
    }

    @Override
    public String getTextForBackup() {
        return getText();
    }

    @Override
    public void insertText(String text) {
        Matcher matcher = IMAGE.matcher(text);
        int start = 0;
        while (matcher.find()) {
            insertPlain(text.substring(start, matcher.start()));
            addImage(new File(matcher.group(1)), false, null);
            start = matcher.end();
        }
        insertPlain(text.substring(start));
    }

    private void insertPlain(String text) {
        EditText editText = focusedOrLast();
        int cursor = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(cursor, text);
    }

    @Override
    public void insertLink(String title, String url) {
        EditText editText = focusedOrLast();
        int cursor = Math.max(editText.getSelectionStart(), 0);
        SpannableString link = new SpannableString(title);
        link.setSpan(new URLSpan(url), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.getText().insert(cursor, link);
    }

    @Override
    public void setHint(String hint) {
        this.hint = hint;
        applyStyle();
    }

    @Override
    public void requestEditFocus() {
        focusedOrLast().requestFocus();
    }

    @Override
    public void setLineSpacing(int spacing) {
        lineSpacing = spacing;
        applyStyle();
    }

    @Override
    public void setCursorDrawable(int drawableRes) {
        cursorDrawable = drawableRes;
        applyStyle();
    }

    @Override
    public void setTextSize(int sp) {
        textSize = sp;
        applyStyle();
    }

    @Override
    public void setHintColor(int color) {
        hintColor = color;
        hintColorSet = true;
        applyStyle();
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        textColorSet = true;
        applyStyle();
    }

    @Override
    public void setOnEditFocusChangeListener(View.OnFocusChangeListener listener) {
        focusListener = listener;
    }

    @Override
    public void setEditPadding(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
        applyStyle();
    }
}
