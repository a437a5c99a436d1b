/*
 * Shows the forum's post labels as a tag cloud and lets the user pick up to five, returning the
 * chosen label ids to the caller. onCreate reads the incoming id list, sets up colors and buttons,
 * and starts the label request. On success, showTags builds a TagFlowLayout adapter whose select
 * and unselect callbacks restyle each tag and edit the shared selectedLabelIds list in place. The
 * confirm button hands that same list back under "KEY_SELECTED" only once labels have loaded. An
 * empty or failed load shows a toast and closes the screen.
 */
package com.lanrovan.android.bbs.sdk.post;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.base.BBSBaseActivity;
import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSPostLabelList;
import com.lanrovan.android.bbs.sdk.utils.BBSDensityUtil;
import com.lanrovan.android.bbs.sdk.utils.BBSResourcesCompat;
import com.lanrovan.android.bbs.sdk.utils.BBSToastGenerator;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BBSChooseLabelActivity extends BBSBaseActivity {
    
    /**
     * Labels from the server in display order; adapter positions index into this list, so it must
     * not change once showTags has run.
     */
    private List<BBSPostLabelList.DataBean> labels;
    /**
     * Set only after the tags are shown; until then the confirm button cancels instead of
     * returning the list.
     */
    private boolean loaded;
    private TagFlowLayout tagLayout;
    private ProgressBar progressBar;
    /**
     * Ids of the chosen labels. The list arrives through the intent, is mutated by the tag
     * callbacks and is sent back as is on confirm.
     */
    private ArrayList<Integer> selectedLabelIds;
    
    private int cornerRadius;
    private int selectedTextColor;
    private int textColor;
    private int selectedBackgroundColor;
    private int backgroundColor;
    
    /**
     * Always stores a list under "KEY_SELECTED", an empty one when null is passed, so onCreate
     * reads a list back.
     */
    public static Intent createIntent(Activity activity, ArrayList<Integer> selectedLabelId) {
        Intent intent = new Intent(activity, BBSChooseLabelActivity.class);
        intent.putExtra("KEY_SELECTED", selectedLabelId == null ? new ArrayList<Integer>() : selectedLabelId);
        return intent;
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PointSDK.trackEvent("page_choosetag");
        setContentView(R.layout.bbs_choose_label_activity);
        selectedLabelIds = ((ArrayList<Integer>) getIntent().getSerializableExtra("KEY_SELECTED"));
        // The radius is half of 36dp in pixels; if dip2px returns 72, the radius is 36.
        cornerRadius = BBSDensityUtil.dip2px(this, 36.0F) / 2;
        selectedTextColor = Color.WHITE;
        textColor = BBSResourcesCompat.getColor(R.color.bbs_global_text_color2, this);
        selectedBackgroundColor = Color.parseColor("#FE5E68");
        backgroundColor = BBSResourcesCompat.getColor(R.color.bbs_global_background_color, this);
        findViewById(R.id.back_icon).setOnClickListener(this::onBackClick);
        findViewById(R.id.confirm).setOnClickListener(this::onConfirmClick);
        tagLayout = (TagFlowLayout) findViewById(R.id.flow_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // The result arrives later through one of these callbacks; until then the progress bar
        // shows and the tag layout stays unfilled.
        BBSRemoteClient.fetchLabelList().subscribe(o -> {
            onLabelsLoaded(o);
        }, o -> {
            onLoadFailed(o);
        });
    }
    
    private void onBackClick(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }
    
    private void onConfirmClick(View v) {
        PointSDK.trackEvent("choosetag_confirm");
        if (loaded) {
            Intent data = new Intent();
            data.putExtra("KEY_SELECTED", selectedLabelIds);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
    
    /**
     * A null response or an empty list is handled like a failed request.
     */
    private void onLabelsLoaded(BBSPostLabelList bbsPostLabelList) {
        if (bbsPostLabelList != null && !bbsPostLabelList.getData()
                .isEmpty()) {
            labels = bbsPostLabelList.getData();
            showTags();
            loaded = true;
        } else {
            BBSToastGenerator.showToast("由于网络原因，请稍后再试");
            finish();
        }
    }
    
    private void onLoadFailed(Throwable e) {
        BBSToastGenerator.showToast("由于网络原因，请稍后再试");
        finish();
    }
    
    private void showTags() {
        progressBar.setVisibility(View.GONE);
        tagLayout.setVisibility(View.VISIBLE);
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Binds each label to a rounded TextView in the unselected style; later restyling of a tag
        // happens only in onSelected and unSelected.
        TagAdapter<BBSPostLabelList.DataBean> tagAdapter = new TagAdapter<BBSPostLabelList.DataBean>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, BBSPostLabelList.DataBean data) {
                TextView textView = (TextView) inflater.inflate(R.layout.bbs_choose_label_item, parent, false);
                textView.setText(data.getName());
                textView.setTextColor(textColor);
                textView.setBackground(createRoundBackground(backgroundColor));
                return textView;
            }
            
            @Override
            public void onSelected(int position, View view) {
                trackTagClick();
                TextView textView = (TextView) view;
                textView.setTextColor(selectedTextColor);
                textView.setBackground(createRoundBackground(selectedBackgroundColor));
                // The contains check keeps each id in the list at most once.
                if (!selectedLabelIds.contains(labels.get(position)
                        .getId())) {
                    selectedLabelIds.add(labels.get(position)
                            .getId());
                }
                // More than 5 selected: toggle this tag back off through its parent
                if (selectedLabelIds.size() > 5 && view.getParent() != null && view.getParent() instanceof View) {
                    ((View) view.getParent()).callOnClick();
                    // The extra id has already been added at this point; the click on the parent
                    // is what leads unSelected to remove it again.
                    BBSToastGenerator.showToast("最多添加5个标签");
                }
            }
            
            @Override
            public void unSelected(int position, View view) {
                trackTagClick();
                TextView textView = (TextView) view;
                textView.setTextColor(textColor);
                textView.setBackground(createRoundBackground(backgroundColor));
                if (selectedLabelIds.contains(labels.get(position)
                        .getId())) {
                    // Casting to Integer calls remove(Object), which deletes the id itself rather
                    // than the element at that index.
                    selectedLabelIds.remove((Integer) labels.get(position)
                            .getId());
                }
            }
    
            private void trackTagClick () {
                PointSDK.trackEvent("choosetag_tag");
            }
        };
        // Turns preselected ids into adapter positions; for labels with ids 3, 7, 9 and selected
        // ids [9, 3], positions {2, 0} are marked.
        Set<Integer> selected = new HashSet<>();
        for (BBSPostLabelList.DataBean data : labels) {
            if (selectedLabelIds.contains(data.getId())) {
                selected.add(labels.indexOf(data));
            }
        }
        // Positions are handed to the adapter before setAdapter, so the layout is built with them
        // already chosen.
        tagAdapter.setSelectedList(selected);
        tagLayout.setAdapter(tagAdapter);
    }
    
    /**
     * Builds a new rounded rectangle on each call, so every tag view gets its own drawable in the
     * given color.
     */
    private GradientDrawable createRoundBackground(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(color);
        background.setCornerRadius(cornerRadius);
        return background;
    }
}
