// Stand-in for the MuPDF library module: each page is a white bitmap of the page size.
package com.artifex.mupdflib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.itextpdf.text.Rectangle;

public class MuPDFPageAdapter extends BaseAdapter {

    private Context context;
    private MuPDFCore core;

    public MuPDFPageAdapter(Context context, MuPDFCore core) {
        this.context = context;
        this.core = core;
    }

    @Override
    public int getCount() {
        return core.countPages();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Rectangle size = core.getPageSize(position);
        Bitmap page = Bitmap.createBitmap((int) size.getWidth(), (int) size.getHeight(), Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        // A new view and a new bitmap, one pixel per page point, are made on every call and
        // convertView is ignored; the library adapter instead reuses a given page view.
        PageView view = new PageView(context);
        view.setImageBitmap(page);
        return view;
    }

    static class PageView extends ImageView implements MuPDFView {

        PageView(Context context) {
            super(context);
        }

        @Override
        public boolean saveDraw() {
            return false;
        }

        @Override
        public void deselectText() {
        }

        @Override
        public void cancelDraw() {
        }

        @Override
        public void releaseBitmaps() {
            setImageBitmap(null);
        }
    }
}
