/*
 * Lets the user pick one of six bundled avatar drawables and turn it into the head picture. The
 * grid marks the chosen cell by its border color and tracks it in selectedPosition and
 * selectedView. Confirm decodes that drawable, writes it to the head picture file, drops the
 * cached bitmap for that path and hands over to LrHeadPicUtils.handleDefaultAvatar. Confirm
 * without a selection only shows a toast.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.jalvotra.multimediamanager.MultimediaRepository;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrovan.android.loginregistersdk.LrConfig;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.utils.LrHeadPicUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class EditDefaultAvatar extends Activity {
    /**
     * Order matters: grid positions index straight into this array, both for the image shown in
     * each cell and for the bitmap decoded on confirm.
     */
    private int[] avatarResIds = {R.drawable.boy1, R.drawable.boy2, R.drawable.boy3, R.drawable.girl1, R.drawable.girl2, R.drawable.girl3};
    private Button confirmButton;
    private View backView;
    /**
     * -1 means nothing is selected; this field and selectedView are set or cleared together.
     */
    private int selectedPosition = -1;
    private View selectedView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView to take effect. 0 picks the white title
        // bar; 1 and any other value pick the red one.
        int theme = LrConfig.getInt("theme", 1);
        switch (theme) {
            case 0:
                setTheme(R.style.Lr_Theme_TitleBar_White);
                break;
            case 1:
            default:
                setTheme(R.style.Lr_Theme_TitleBar_Red);
                break;
        }
        setContentView(R.layout.choose_default_avatar);
        GridView gridview = (GridView) findViewById(R.id.GridView1);

        confirmButton = (Button) findViewById(R.id.confirm);
        backView = findViewById(R.id.flBack);

        ArrayList<HashMap<String, Object>> imagelist = new ArrayList<>();
        // One row per drawable, keyed "image" so that SimpleAdapter binds it to the avatar view of
        // each cell.
        for (int i = 0; i < 6; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("image", avatarResIds[i]);
            imagelist.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, imagelist,
                R.layout.default_avatar_items, new String[]{"image"},
                new int[]{R.id.avatar});
        gridview.setAdapter(simpleAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The previous cell's border is reset first, so at most one cell is highlighted.
                if (selectedView != null) {
                    RoundedImageView riv = (RoundedImageView) selectedView.findViewById(R.id.avatar);
                    riv.setBorderColor(Color.parseColor("#f6f6f6"));
                }
                // Tapping the selected cell again deselects it. For example, tapping 2 then 2
                // leaves selectedPosition at -1, while tapping 2 then 4 moves the highlight to 4.
                if (position == selectedPosition) {
                    selectedView = null;
                    selectedPosition = -1;
                } else {
                    RoundedImageView riv = (RoundedImageView) view.findViewById(R.id.avatar);
                    riv.setBorderColor(Color.parseColor("#d94b40"));
                    selectedPosition = position;
                    selectedView = view;
                }
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPosition != -1) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            avatarResIds[selectedPosition]);
                    LrHeadPicUtils.saveBitmap(bitmap, LrHeadPicUtils.getHeadPicFile());
                    // The file under this path now holds a different image, so the bitmap cached
                    // under the same path is dropped.
                    MultimediaRepository.getInstance().removeBitmap(LrHeadPicUtils.getHeadPicFile().getAbsolutePath());
                    LrHeadPicUtils.handleDefaultAvatar(EditDefaultAvatar.this);
                } else {
                    Toast.makeText(EditDefaultAvatar.this, "请选择一个头像", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
