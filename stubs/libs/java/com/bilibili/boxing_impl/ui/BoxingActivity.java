// Stand-in for BoxingActivity of the boxing image picker (not served): lists the pictures in the device's Pictures folder.
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** One row a picture, newest first; a tap returns it the way Boxing.getResult reads it. */
public class BoxingActivity extends Activity {

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<File> pictures = listPictures();
        final int thumbSize = Math.round(64 * getResources().getDisplayMetrics().density);

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<File>(this, 0, pictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    row = new LinearLayout(getContext());
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    ImageView thumb = new ImageView(getContext());
                    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    row.addView(thumb, thumbSize, thumbSize);
                    TextView name = new TextView(getContext());
                    name.setPadding(thumbSize / 4, 0, 0, 0);
                    row.addView(name);
                }
                File picture = getItem(position);
                BoxingMediaLoader.getInstance().displayThumbnail((ImageView) row.getChildAt(0), picture.getAbsolutePath(), thumbSize, thumbSize);
                ((TextView) row.getChildAt(1)).setText(picture.getName());
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(pictures.get(position).getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Boxing.EXTRA_RESULT, paths));
            finish();
        });

        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText("没有图片");
        list.setEmptyView(empty);

        FrameLayout root = new FrameLayout(this);
        root.addView(list);
        root.addView(empty);
        setContentView(root);
    }

    /**
     * Reads only the files directly in the public Pictures folder, not its subfolders, whereas
     * Boxing's own picker finds images through MediaStore across albums.
     */
    private List<File> listPictures() {
        List<File> pictures = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && isImage(file.getName())) {
                    pictures.add(file);
                }
            }
        }
        Collections.sort(pictures, (a, b) -> a.lastModified() != b.lastModified()
                ? Long.compare(b.lastModified(), a.lastModified()) : a.getName().compareTo(b.getName()));
        return pictures;
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
