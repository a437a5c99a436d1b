/*
 * Feeds a RecyclerView grid of picture thumbnails and tracks the selection by picture path. Each
 * holder gets a fixed height of a quarter of the screen width, loads its picture through Fresco
 * when bound, and shows either a check box or the picture's 1-based place in the selection.
 * Tapping the check area toggles the path up to mMaxSelectNum, reports the count to the listener
 * and refreshes every holder created, because a removal renumbers later picks. Tapping the image
 * passes that adapter position to the listener for preview.
 */
package com.lanrovan.lib.imagepicker.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanrovan.lib.imagepicker.ImagePicker;
import com.lanrovan.lib.imagepicker.R;
import com.lanrovan.lib.imagepicker.model.PicInfo;
import com.lanrovan.lib.imagepicker.utils.DialogUtils;
import com.lanrovan.lib.imagepicker.utils.UriUtils;

import java.util.ArrayList;
import java.util.List;

public class PicRecyclerViewAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * 屏幕宽，用于锁定每个item的尺寸
     */
    private int screenWidth;
    /**
     * 数据集合
     */
    private List<PicInfo> picInfos;
    /**
     * 已经选中的图片列表
     */
    private List<String> selectedPaths;

    /**
     * Every holder this adapter has created, kept so that a selection change can refresh all check
     * states without rebinding; entries are only ever added.
     */
    private List<ImageViewHolder> holders;

    private IOnSelectPicListener selectListener;

    /**
     * 最大选中图片数
     */
    private int mMaxSelectNum = 4;
    /**
     * Built once in the constructor and shown whenever a new pick would go past the limit.
     */
    private Dialog mMaxSelectDialog;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PicRecyclerViewAdapter(Context context, int maxSelectNum, int screenWidth) {
        this.inflater = LayoutInflater.from(context);
        this.screenWidth = screenWidth;
        this.selectedPaths = new ArrayList<>();
        this.holders = new ArrayList<>();
        mMaxSelectNum = maxSelectNum;
        mMaxSelectDialog = DialogUtils.createMaxSelectDialog(context,maxSelectNum);
    }

    public void setPicInfos(List<PicInfo> picInfos) {
        // Does not call notifyDataSetChanged, so the new list appears only at the next refresh.
        this.picInfos = picInfos;
    }

    public List<String> getSelectedPaths() {
        return this.selectedPaths;
    }

    public void setSelectedPaths(List<String> selectPics) {
        if (selectPics != null) {
            // The given list is stored, not copied, so later taps add to and remove from the
            // caller's own list; a null argument is ignored.
            this.selectedPaths = selectPics;
            notifyDataSetChanged();
        }
    }

    public void replaceSelectedPaths(List<String> selectPics) {
        if (selectPics != null) {
            this.selectedPaths = selectPics;
            notifyDataSetChanged();
        }
    }

    public void setSelectPicListener(IOnSelectPicListener selectListener) {
        this.selectListener = selectListener;
    }

    public ImageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item's layout params are the ones set in initViews.
        View view = inflater.inflate(R.layout.p_pic_selector_item, null);
        ImageViewHolder holder = new ImageViewHolder(view);
        holders.add(holder);
        return holder;
    }

    public void bindItemViewHolder(ImageViewHolder holder, int position) {
        // Only called for positions below getItemCount, which is 0 while picInfos is null, so
        // picInfos is set here.
        PicInfo picInfo = picInfos.get(position);
        holder.bind(picInfo);
    }

    @Override
    public int getItemCount() {
        return picInfos == null ? 0 : picInfos.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private PicInfo picInfo;

        ImageViewHolder(View itemView) {
            super(itemView);
            initViews();
        }

        /**
         * Field initializers run before the constructor body, so this listener and
         * checkClickListener are already set when the constructor calls initViews.
         */
        private View.OnClickListener previewClickListener = v -> onPreviewClick(v);

        final void onPreviewClick(View v) {
            if (selectListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
                // being removed or a layout is pending, and that value is passed on unchanged.
                selectListener.onPicPreview(getAdapterPosition());
            }
        }

        private View.OnClickListener checkClickListener = v -> onCheckClick(v);

        private void onCheckClick(View v) {
            if (picInfo != null) {
                String path = picInfo.getPath();
                if (!selectedPaths.contains(path)) {
                    // With mMaxSelectNum 4 and four paths selected, tapping a fifth picture only
                    // shows the dialog; the size stays 4 and the listener below still receives 4.
                    if (selectedPaths.size() < mMaxSelectNum) {
                        selectedPaths.add(picInfo.getPath());
                    } else {
                        mMaxSelectDialog.show();
                    }
                } else {
                    // A selected picture is always deselected on tap, even when the selection is
                    // full.
                    selectedPaths.remove(picInfo.getPath());
                }

                // 通知回调
                if (selectListener != null) {
                    selectListener.onSelectCountChanged(selectedPaths.size());
                }

                // 内部更新
                for (ImageViewHolder holder : holders) {
                    holder.updateCheckState();
                }
            }
        }

        private void initViews() {
            // Each item is screenWidth / 4 tall; with a screenWidth of 1080 that is 270 pixels.
            itemView.setLayoutParams(new AbsListView.LayoutParams
                    (AbsListView.LayoutParams.MATCH_PARENT, screenWidth / 4));
            itemView.findViewById(R.id.cb_check_pic_root).setOnClickListener(checkClickListener);
            (itemView.findViewById(R.id.cb_check_pic_root)).setOnClickListener(checkClickListener);
            itemView.findViewById(R.id.iv_pic).setOnClickListener(previewClickListener);
        }

        void bind(final PicInfo picInfo) {
            this.picInfo = picInfo;
            // 初始化视图内部
            SimpleDraweeView imageView = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            int photoNormal = ImagePicker.getInstance().getPlaceholderResId();
            imageView.getHierarchy().setPlaceholderImage(photoNormal);

            // Requests a decode of screenWidth / 8 per side (135 pixels for 1080) and a forced
            // static image, which keeps each thumbnail's bitmap small.
            ImageRequest request = ImageRequestBuilder.
                    newBuilderWithSource(UriUtils.fromPath(picInfo.getPath())).
                    setResizeOptions(new ResizeOptions(screenWidth / 8, screenWidth / 8)).
                    setImageDecodeOptions(new ImageDecodeOptionsBuilder().setForceStaticImage
                            (true).build()).
                    build();
            // Passing the old controller lets Fresco reuse it when a recycled view is bound to a
            // new picture.
            PipelineDraweeControllerBuilder controllerBuilder = Fresco
                    .newDraweeControllerBuilder().
                            setOldController(imageView.getController());
            AbstractDraweeController controller = controllerBuilder
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .build();
            imageView.setController(controller);

            // Binding also refreshes the check state, because a recycled holder may still show the
            // previous picture's state.
            updateCheckState();
        }

        private void updateCheckState() {
            if (picInfo != null) {
                // 外部更新
                boolean isSelected = selectedPaths.contains(picInfo.getPath());
                boolean isCountShow = ImagePicker.getInstance().isShowCountPoint();
                CheckBox mCheckIcon = (CheckBox) itemView.findViewById(R.id.cb_check_pic);
                TextView mCheckCountPoint = (TextView) itemView.findViewById(R.id.cb_check_point);
                mCheckIcon.setChecked(isSelected);
                if (isSelected) {
                    int selectedIndex = findSelectedIndex();
                    // selectedIndex is 0-based, so the first picture picked shows 1.
                    mCheckCountPoint.setText(String.valueOf(selectedIndex+1));
                    // With the count point enabled the number replaces the check icon; otherwise
                    // the icon stays visible and the number is hidden.
                    mCheckCountPoint.setVisibility(isCountShow ? View.VISIBLE : View.INVISIBLE);
                    mCheckIcon.setVisibility(isCountShow?View.INVISIBLE:View.VISIBLE);
                } else {
                    mCheckCountPoint.setVisibility(View.INVISIBLE);
                    mCheckIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        private int findSelectedIndex() {
            // Stays -1 when the holder has no picture or its path is not selected; otherwise
            // becomes the first index whose entry equals the path.
            int selectedIndex = -1;
            if (picInfo != null && selectedPaths.contains(picInfo.getPath())) {
                for (int i = 0; i < selectedPaths.size(); ++i) {
                    if (TextUtils.equals(selectedPaths.get(i), picInfo.getPath())) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
            return selectedIndex;
        }
    }

    /**
     * 主要用于将右下角的索引点，通知选中后到当前位置
     */
    public interface IOnSelectPicListener {
        void onSelectCountChanged(int selectCount);
        void onPicPreview(int position);
    }
}
