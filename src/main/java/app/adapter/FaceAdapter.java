/*
 * List adapter that shows one face per asset file name, as an image decoded from the app's assets
 * plus a text label. getView reuses a recycled row through the ViewHolder stored in its tag,
 * inflating and looking up the two views only for a new row, then sets image and label from
 * faceFiles at that position.
 */
package app.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.chpc.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 表情适配器
 */

public class FaceAdapter extends BaseAdapter {
    public List<String> faceFiles;
    public Context context;

    public FaceAdapter(List<String> faceFiles, Context context) {
        this.faceFiles = faceFiles;
        this.context = context;
    }

    @Override
    public int getCount() {
        return faceFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return faceFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change if faceFiles is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view ;
        ViewHolder holder;
        if(convertView==null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_conversation_face,null);
            holder.faceImage = (ImageView) view.findViewById(R.id.face_image);
            holder.faceName = (TextView) view.findViewById(R.id.face_name);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Faces are read from assets under "face/static/". The file is opened, decoded and closed on
        // every bind.
        AssetManager am = context.getAssets();
        try (InputStream in = am.open("face/static/" + faceFiles.get(position))) {
            // 读取图片
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            holder.faceImage.setImageBitmap(bitmap);
        } catch (IOException e) {
            // If the asset cannot be opened, only the stack trace is logged and the row keeps
            // whatever bitmap it showed at its previous position.
            e.printStackTrace();
        }
        // The label shows the whole asset path, the face/static/ prefix followed by the file name,
        // not the name alone.
        holder.faceName.setText("face/static/" + faceFiles.get(position));
        return view;
    }

    public class ViewHolder{
        public ImageView faceImage;
        public TextView faceName;
    }
}
