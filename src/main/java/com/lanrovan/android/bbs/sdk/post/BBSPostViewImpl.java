/*
 * Drives the post-editing screen as the view half of a presenter pair. The presenter is set first
 * and supplies the Activity. getView then inflates the layout once and wires its buttons to
 * presenter calls. Most other methods forward to the rich content editor or change the visibility
 * of views looked up in the inflated root, so they need getView to have run. Toolbar views are
 * hidden while the content editor lacks focus and restored from a saved visibility map when it
 * regains focus. Alert, progress and bind-phone dialogs are held in fields so that a new one can
 * replace or skip an open one.
 */
package com.lanrovan.android.bbs.sdk.post;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.utils.BBSDensityUtil;
import com.lanrovan.android.bbs.sdk.utils.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.sdk.widget.BBSBindPhoneDialog;
import com.lanrovan.android.gatlin.IGatlinEditor;
import com.lanrovan.android.gatlin.utils.GatlinDensityUtil;
import com.lanrovan.android.gatlin.utils.GatlinViewUtils;
import com.lanrovan.android.gatlin.widget.GatlinEditText;
import com.lanrovan.android.gatlin.widget.GatlinLinearLayout;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class BBSPostViewImpl implements BBSPostContract.BBSPostView {

    /**
     * titleEdit, labelView, countText and countView are assigned only inside getView and stay null
     * before it.
     */
    private EditText titleEdit;
    private View labelView;
    private TextView countText;
    private View countView;


    /**
     * The rich editor found under bbs_gatlin; every content, image, link and hint method forwards
     * to it.
     */
    private IGatlinEditor contentEditor;

    /**
     * Supplies the Activity used for inflating, dialogs, permissions and resources, so
     * setPresenter must come before getView or any dialog method.
     */
    private BBSPostContract.BBSPostPresenter presenter;
    private Dialog bindPhoneDialog;

    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    /**
     * Holds whether each toolbar view was VISIBLE at the moment the content editor last lost
     * focus; it is cleared and refilled on every loss.
     */
    private Map<View, Boolean> visibilityBackup = new HashMap<>();


    /**
     * Inflated once by getView and read by findView, so any findView-based method called before
     * getView throws NullPointerException.
     */
    private View rootView;

    @Override
    public void setPresenter(BBSPostContract.BBSPostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setAtInputListener(IGatlinEditor.AtInputListener atInputListener) {
        // contentEditor is assigned only in getView, so this call also needs getView first.
        contentEditor.setAtInputListener(atInputListener);
    }

    @Override
    public View getView() {
        // Lazy inflation: later calls return the same tree without wiring the listeners again.
        if (rootView == null){
            // Inflated with no parent, so the root's layout params are left to whoever attaches
            // it.
            rootView = LayoutInflater.from(presenter.getActivity())
                    .inflate(R.layout.bbs_post_activity, null);

            countText = (TextView) findView(R.id.bbs_post_label_count_text);
            countView = findView(R.id.bbs_post_label_count_view);
            labelView = findView(R.id.bbs_post_label);
            labelView.setOnClickListener(v -> presenter.chooseLabel());
            SwitchCompat anonymousSwitch = (SwitchCompat)findView(R.id.anonymous_switch);
            // The switch only reports toggles through PointSDK; its state is read later by
            // isAnonymous.
            anonymousSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked){
                    PointSDK.trackEvent("ask_open_anonymity");
                }else {
                    PointSDK.trackEvent("ask_close_anonymity");
                }
            });
            // These run after rootView is assigned because each one looks up views through
            // findView.
            initContentEditor();
            initTitleEdit();
            initUserGuide();
            findView(R.id.bbs_post_send).setOnClickListener(v ->presenter.send());
            findView(R.id.bbs_post_tag).setOnClickListener(v -> presenter.launchNeutronPage());
            findView(R.id.bbs_post_at).setOnClickListener(v -> presenter.openNeutronPage());
            findView(R.id.bbs_post_vote).setOnClickListener(v -> presenter.openVote());
            findView(R.id.bbs_answer_preview).setOnClickListener(v -> presenter.onPreviewClick());
            // Each tap first records a picture click, then requests storage write permission. Only
            // when permission is granted does a menu appear: index 0 takes a photo, index 1 picks
            // from the album, and any other index is ignored. A denial shows a toast instead.
            findView(R.id.bbs_post_photo).setOnClickListener(v -> {
                        presenter.getPointCompat().onPictureClick();
                        RxPermissions rxPermissions = new RxPermissions(presenter.getActivity());
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        AlertDialog.Builder ab = new AlertDialog.Builder(presenter.getActivity());
                                        ab.setItems(R.array.bbs_take_photo_menu, (di, i) -> {
                                            switch (i) {
                                                case 0:
                                                    presenter.takePhoto();
                                                    break;
                                                case 1:
                                                    presenter.pickPhotoFromAlbum();
                                                    break;
                                                default:
                                                    break;
                                            }
                                        });
                                        ab.create().show();
                                    } else {
                                        BBSToastGenerator.showToast("获取权限失败，请重试");
                                    }
                                });
                    }
            );
            findView(R.id.bbs_post_back).setOnClickListener(v -> presenter.onBackPressed());

        }
        return rootView;
    }

    @Override
    public void removeAtChar(int index, EditText editText) {
        contentEditor.removeAtChar(index, editText);
    }

    @Override
    public void addImages(List<File> files) {
        contentEditor.addImages(files);
    }

    @Override
    public String getContent() {
        return contentEditor.getText();
    }

    @Override
    public String getTitle() {
        return titleEdit.getText().toString();
    }

    @Override
    public void setTitle(String title) {
        titleEdit.setText(title);
    }

    @Override
    public void addImage(File f, boolean isReUpload, View.OnClickListener clickListener) {
        contentEditor.addImage(f, isReUpload, clickListener);
    }

    @Override
    public void setUploadProgressVisible(boolean visibility) {
        findView(R.id.bbs_post_upload_progress).setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContentHint(String hint) {
        contentEditor.setHint(hint);
    }

    @Override
    public void insertText(String content) {
        // Null or empty content is dropped, so the editor never receives an empty insert.
        if (!TextUtils.isEmpty(content)) {
            contentEditor.insertText(content);
        }

    }

    @Override
    public void showAnswerPreview() {
        findView(R.id.bbs_answer_preview).setVisibility(View.VISIBLE);
    }

    @Override
    public void setVoteCount(int voteCount) {
        // A count of zero or less hides the badge; a count of 3 shows the badge with the text "3".
        if (voteCount > 0) {
            findView(R.id.bbs_post_vote_count_view).setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.bbs_post_vote_count_text)).setText(String.valueOf(voteCount));
        } else {
            findView(R.id.bbs_post_vote_count_view).setVisibility(View.GONE);
        }
    }


    @Override
    public void focusInput() {
        // The title gets focus only when it and every ancestor are VISIBLE; otherwise the content
        // editor gets focus. The null checks let this run before getView without throwing.
        if (titleEdit != null && isVisibleInHierarchy(titleEdit)) {
            titleEdit.requestFocus();
        } else if (contentEditor != null) {
            contentEditor.requestEditFocus();
        }

    }

    /**
     * Walks from the view up through its parents and returns false as soon as one is INVISIBLE or
     * GONE. It returns true when the chain ends at a parent that is not a View, such as the window
     * root.
     */
    private boolean isVisibleInHierarchy(View view) {

        boolean visibility = true;
        while (view != null) {
            if (view.getVisibility() != View.VISIBLE) {
                visibility = false;
                break;
            }

            if (view.getParent() != null && view.getParent() instanceof View) {
                view = (View) view.getParent();
            } else {
                break;
            }

        }
        return visibility;
    }

    @Override
    public String getBackupContent() {
        return contentEditor.getTextForBackup();
    }

    @Override
    public void setTagName(String tagName) {
        TextView textView = (TextView) findView(R.id.bbs_post_tag_name);
        // A null or empty tag name falls back to a fixed placeholder label.
        textView.setText(TextUtils.isEmpty(tagName) ? "选择小组" : tagName);
    }

    @Override
    public void insertLink(String urlTitle, String urlAddress) {
        contentEditor.insertLink(urlTitle, urlAddress);
    }

    @Override
    public void hideReUploadBar() {
        findView(R.id.re_upload_bar).setVisibility(View.GONE);
    }

    @Override
    public void setReUploadCount(int reUploadCount) {
        // For example, 2 failed uploads shows the bar with 2 in the message and wires the close
        // button to hide it; zero or less only hides the bar. The close listener is set again on
        // each call, replacing the previous one.
        if (reUploadCount > 0) {
            findView(R.id.re_upload_bar).setVisibility(View.VISIBLE);
            TextView textView = (TextView) findView(R.id.failed_text);
            textView.setText(String.format("网络异常，%s张图片上传失败", reUploadCount));
            findView(R.id.close_re_upload_bar).setOnClickListener(v -> hideReUploadBar());
        } else {
            hideReUploadBar();
        }
    }

    @Override
    public void setVoteVisible(boolean visible) {
        findView(R.id.bbs_post_vote).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPhotoVisible(boolean visible) {
        findView(R.id.bbs_post_photo).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAtVisible(boolean visible) {
        findView(R.id.bbs_post_at).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setReUploadListener(View.OnClickListener onClickListener) {
        findView(R.id.re_upload_botton).setOnClickListener(onClickListener);
    }

    @Override
    public void setImageDeleteListener(IGatlinEditor.ImageDeleteListener imageDeleteListener) {
        contentEditor.setImageDeleteListener(imageDeleteListener);
    }

    @Override
    public List<File> getAllImageFiles() {
        return contentEditor.getAllImageFile();
    }

    @Override
    public int getContentLength() {
        // Counts the chars of the String the editor returns from getText.
        return getContent().length();
    }

    @Override
    public int getTitleLength() {
        return getTitle().length();
    }

    @Override
    public void setAnonymousVisible(boolean visible) {
        findView(R.id.anonymous_layout).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isAnonymous() {
        // Reads the switch's current checked state and needs getView to have run.
        SwitchCompat s = (SwitchCompat) findView(R.id.anonymous_switch);
        return s.isChecked();
    }

    @Override
    public void showDialog(String title, String message, String NegativeButton, String positionButton, DialogInterface.OnClickListener clickListener) {
        // Delegates to showCancelableDialog with cancelAble set to true.
        showCancelableDialog(title, message, NegativeButton, positionButton, clickListener, true);
    }


    @Override
    public void showCancelableDialog(String title, String message, String positionButton, String NegativeButton, DialogInterface.OnClickListener clickListener, boolean cancelAble) {
        // Only one alert is kept in alertDialog, so an open one is dismissed before the new one
        // replaces the reference.
        dismissAlertDialog();
        AlertDialog.Builder ab = new AlertDialog.Builder(presenter.getActivity());
        ab.setTitle(title);
        ab.setMessage(message);
        // The listener receives 1 for the negative button and 0 for the positive one, not the
        // platform's which value, so callers switch on these two numbers.
        ab.setNegativeButton(NegativeButton, (dialog, which) -> clickListener.onClick(dialog, 1));
        ab.setPositiveButton(positionButton, (dialog, which) -> clickListener.onClick(dialog, 0));
        ab.setCancelable(cancelAble);
        alertDialog = ab.create();
        alertDialog.show();
    }

    public void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void showBindPhoneDialog() {
        // While a bind-phone dialog is open, repeat calls do nothing; otherwise a new dialog
        // replaces the field.
        if (!isBindPhoneDialogShowing()) {
            bindPhoneDialog = new BBSBindPhoneDialog(presenter.getActivity());
            bindPhoneDialog.show();
        }
    }

    public boolean isBindPhoneDialogShowing() {
        return bindPhoneDialog != null && bindPhoneDialog.isShowing();
    }

    @Override
    public void setLabelVisible(boolean visible) {
        labelView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLabelCount(int labelCount) {
        // Same rule as the vote badge: zero or less hides the count, positive values show the
        // number.
        if (labelCount > 0) {
            countView.setVisibility(View.VISIBLE);
            countText.setText(String.valueOf(labelCount));
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress(String title, String hint) {
        // The previous progress dialog is dismissed first so only the one held in progressDialog
        // can be open. The final false makes it non-cancelable, so only dismissProgress closes it.
        dismissProgress();
        progressDialog = ProgressDialog.show(presenter.getActivity(), title, hint, false, false);
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void initContentEditor() {
        contentEditor = (IGatlinEditor) findView(R.id.bbs_gatlin);
        contentEditor.setHint("爱分享的人更富有");
        contentEditor.setLineSpacing(GatlinDensityUtil.dp2px(presenter.getActivity(), 7));
        contentEditor.setCursorDrawable(R.drawable.bbs_post_content_cursor);
        contentEditor.setTextSize(16);
        contentEditor.setHintColor(Color.parseColor("#90949C"));
        contentEditor.setTextColor(Color.parseColor("#1d212a"));
        // Gaining focus restores the toolbar views from visibilityBackup, and losing focus hides
        // them. On a first gain before any loss the backup is empty and nothing changes.
        contentEditor.setOnEditFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                showHiddenViews();
            }else {
                hideViewsForFocus();
            }
        });
        // Left, top, right and bottom padding of 16, 12, 16 and 12 dp, converted to pixels for
        // this Activity's density.
        contentEditor.setEditPadding(
                GatlinDensityUtil.dp2px(presenter.getActivity(),16),
                GatlinDensityUtil.dp2px(presenter.getActivity(), 12),
                GatlinDensityUtil.dp2px(presenter.getActivity(),16),
                GatlinDensityUtil.dp2px(presenter.getActivity(),12)
        );
    }

    /**
     * Runs on every global layout of the title: it picks 71 dp when the text wraps past one line
     * and 54 dp otherwise.
     */
    final void adjustTitleHeight() {
        int originHeight = 0;
        if (titleEdit.getLineCount() > 1) {
            originHeight = BBSDensityUtil.dip2px(titleEdit.getContext(), 71);
        }else {
            originHeight = BBSDensityUtil.dip2px(titleEdit.getContext(), 54);
        }
        ViewGroup.LayoutParams layoutParams = titleEdit.getLayoutParams();
        // Params are written only on a change, because setting them requests another layout that
        // would fire this listener again and loop.
        if(layoutParams.height != originHeight) {
            layoutParams.height = originHeight;
            titleEdit.setLayoutParams(layoutParams);
        }
    }

    private void initTitleEdit() {
        titleEdit = (EditText) findView(R.id.bbs_post_title_edit);
        GatlinViewUtils.setCursorDrawable(titleEdit, R.drawable.bbs_post_title_cursor);
        titleEdit.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustTitleHeight());
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining count against a 25-character limit. For example, 30 characters shows
                // -5 in the primary color and 20 characters shows 5 in text_color4. The watcher
                // only shows the count and does not cut the text.
                int num = 25 - s.length();
                TextView titleCountText = (TextView) findView(R.id.post_title_count);
                titleCountText.setText(String.valueOf(num) + "字");
                int color = 0;
                if (num < 0){
                    color = presenter.getActivity().getResources().getColor(R.color.bbs_global_primary_color);
                }else {
                    color = presenter.getActivity().getResources().getColor(R.color.bbs_global_text_color4);
                }

                titleCountText.setTextColor(color);


            }
        });

    }


    private void initUserGuide() {
        // The guide stays visible until it is tapped once; the tap stores true under
        // KEY_USER_GUIDE, so later screens start with it gone.
        boolean isShowed = BBSSharedPreferencesUtils.getBoolean("KEY_USER_GUIDE", false);
        findView(R.id.bbs_post_user_guide).setVisibility(isShowed ? View.GONE : View.VISIBLE);
        findView(R.id.bbs_post_user_guide).setOnClickListener(v -> {
            v.setVisibility(View.GONE);
            BBSSharedPreferencesUtils.putBoolean("KEY_USER_GUIDE", true);
        });
    }

    @Override
    public void setPageName(String name) {
        ((TextView) findView(R.id.bbs_post_page_name)).setText(name);
    }

    @Override
    public void hideTitle() {
        findView(R.id.bbs_post_title).setVisibility(View.GONE);
        findView(R.id.bbs_post_divider_2).setVisibility(View.GONE);
    }

    @Override
    public void showTagBar() {
        findView(R.id.bbs_post_tag).setVisibility(View.VISIBLE);
        findView(R.id.bbs_post_bottom_bar_divider).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUserGuideView() {
        findView(R.id.bbs_post_user_guide).setVisibility(View.GONE);
    }

    @Override
    public void setTitleHint(String s) {
        EditText editText = (EditText) findView(R.id.bbs_post_title_edit);
        editText.setHint(s);
    }

    private void showHiddenViews() {
        // Restores each recorded view, with true becoming VISIBLE and false becoming GONE, so an
        // INVISIBLE view comes back as GONE. A visibility set on these views by the set*Visible
        // methods while they were hidden is replaced by the recorded value.
        Iterator<Map.Entry<View, Boolean>> iterator = visibilityBackup.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<View, Boolean> entry = iterator.next();
            entry.getKey().setVisibility(entry.getValue() ? View.VISIBLE : View.GONE);
        }
    }
    private void hideViewsForFocus(){
        //photo
        //@
        //divider
        //vote
        //label
        View[] views = new View[]{
                findView(R.id.bbs_post_photo),
                findView(R.id.bbs_post_at),
                findView(R.id.bbs_post_bottom_bar_divider),
                findView(R.id.bbs_post_vote),
                labelView
        };
        // Cleared first so the map reflects only the latest loss of focus; the five views listed
        // above are the ones saved and then hidden.
        visibilityBackup.clear();
        for (View v : views){
            visibilityBackup.put(v, v.getVisibility() == View.VISIBLE);
            v.setVisibility(View.GONE);
        }
    }
    private View findView(@IdRes int id){
        // Needs rootView from getView, and returns null for an id absent from the inflated layout.
        return rootView.findViewById(id);
    }

    @Override
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) presenter.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only a focused GatlinEditText that is a direct child of the first GatlinLinearLayout
        // counts, so when the title edit holds focus the keyboard is left as is.
        if (getFocusedEditText() != null) {
            imm.hideSoftInputFromWindow(getFocusedEditText().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }


    }

    private EditText getFocusedEditText() {
        // The search starts at rootView, which is cast to ViewGroup, so the layout's root must be
        // one.
        GatlinLinearLayout gatlinLinearLayout = findGatlinLayout((ViewGroup) rootView);
        if (gatlinLinearLayout != null) {
            for (int i = 0; i < gatlinLinearLayout.getChildCount(); i++) {
                View editText = gatlinLinearLayout.getChildAt(i);
                if (editText instanceof GatlinEditText && editText.isFocused()) {
                    return ((EditText) editText);
                }
            }

        }
        return null;
    }

    /**
     * Depth-first search in child order that returns the first GatlinLinearLayout found without
     * looking inside it. It returns null when there is none or when viewGroup is null.
     */
    private GatlinLinearLayout findGatlinLayout(ViewGroup viewGroup) {
        GatlinLinearLayout result = null;
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View v = viewGroup.getChildAt(i);
                if (v instanceof GatlinLinearLayout) {
                    result = ((GatlinLinearLayout) v);
                    break;
                } else if (v instanceof ViewGroup) {
                    result = findGatlinLayout(((ViewGroup) v));
                    if (result != null) {
                        break;
                    }
                }
            }
        }
        return result;
    }

}
