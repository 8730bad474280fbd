/*
 * Shows the images picked for a post. Each row has an image and a close button, inflated from
 * qiuba_edit_image and reused through an ImageHolder stored as the view's tag. A model whose key
 * is "new_image" is the add slot: it shows the add-image icon and hides the close button. Taps on
 * the image or the close button go to the ObjectCallback given at construction as "image_click" or
 * "image_close" events.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.SimpleListAdapter;
import com.garvavio.mobile.score.model.ImagePicker;

import java.util.List;

public class PostImageAdapter extends SimpleListAdapter<ImagePicker> {
    ObjectCallback listener;

    public PostImageAdapter(List<ImagePicker> itemList, Context context, ObjectCallback listener) {
        super(itemList, context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImagePicker model = getItem(position);

        ImageHolder holder;
        // A recycled view already carries its ImageHolder as its tag, so findViewById runs only
        // for newly inflated rows.
        if (convertView != null) {
            holder = (ImageHolder) convertView.getTag();
        } else {
            holder = new ImageHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.qiuba_edit_image, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.closeButton = (ImageView) convertView.findViewById(R.id.img_close);
            convertView.setTag(holder);
        }

        if(model.key.equals("new_image")) {
            holder.closeButton.setVisibility(View.GONE);
            holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_add_image));
        } else {
            holder.closeButton.setVisibility(View.VISIBLE);
            // With a null bitmap the ImageView is left unchanged, so a recycled row keeps the
            // image it showed last.
            if (model.bitmap != null) {
                holder.imageView.setImageBitmap(model.bitmap);
            }
        }

        // New listeners are attached on every bind so that they hold the model now in this row,
        // not the one the view was first built for.
        holder.imageView.setOnClickListener(new ImageClickListener(this, model));
        holder.closeButton.setOnClickListener(new ImageCloseListener(this, model));

        return convertView;
    }

    class ImageHolder {
        ImageView imageView;
        ImageView closeButton;
    }
}
