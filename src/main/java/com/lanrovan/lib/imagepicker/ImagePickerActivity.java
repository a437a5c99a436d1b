package com.lanrovan.lib.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.lanrovan.lib.imagepicker.adapter.PicRecyclerViewAdapter;
import com.lanrovan.lib.imagepicker.model.PicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's pictures, newest first, in a grid; the done button returns the checked ones.
 */
public class ImagePickerActivity extends Activity {
    private PicRecyclerViewAdapter adapter;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_pic_selector);
        int maxSelect = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_SELECT, 1);
        adapter = new PicRecyclerViewAdapter(this, maxSelect, getResources().getDisplayMetrics().widthPixels);
        adapter.setPicInfos(loadPictures());
        adapter.setSelectPicListener(new PicRecyclerViewAdapter.IOnSelectPicListener() {
            @Override
            public void onSelectCountChanged(int selectCount) {
                showCount(selectCount);
            }

            @Override
            public void onPicPreview(int position) {
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_pics);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(adapter);
        doneButton = (Button) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(v -> finishWithSelection());
        showCount(0);
    }

    private void showCount(int count) {
        doneButton.setText(getString(R.string.p_pic_done, count));
    }

    private List<PicInfo> loadPictures() {
        List<PicInfo> pictures = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                pictures.add(new PicInfo(cursor.getString(0)));
            }
            cursor.close();
        }
        return pictures;
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        data.putStringArrayListExtra(ImagePicker.EXTRA_SELECT_PIC_LIST, new ArrayList<>(adapter.getSelectedPaths()));
        setResult(RESULT_OK, data);
        finish();
    }
}
