/*
 * Fills a discovery list whose rows are ItemArray objects, each holding an array of AdEntry items.
 * getView picks a builder from getItemViewType. Types 1, 2, 3 and 5 go to a new VcaiType,
 * DisclaimerType, HalfAdType or ImageRowType renderer through getView2. Type 4 goes to
 * CommonUtils.createAdViewWithHandler, and any other type goes to ʿ(). Image-row sizes come from
 * config.disConfig together with viewWidth. The adapter passes itself as the RefreshCallback to
 * the type-4 ad view, and its createHolder responds by calling notifyDataSetChanged so the list
 * redraws.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.RefreshCallback;
import com.garvavio.mobile.score.callback.ResultCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ItemArray;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.json.Json_Config;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.k;

import java.util.List;

public class DiscoveryAdapter extends f_2<ItemArray> implements RefreshCallback
{
    k pullListener;
    ObjectCallback clickListener;
    /**
     * Passed to CommonUtils.createAdViewWithHandler along with this adapter when a type-4 row is
     * built.
     */
    ResultCallback actionListener;
    /**
     * Total row width that weighted image rows divide among their cells. It is combined with
     * padding and colSpan, so it must be in the same units as they are.
     */
    int viewWidth;

    public DiscoveryAdapter(List<ItemArray> items, Json_Config config, int viewWidth, Context context, k pulllistener, ObjectCallback clickListener, ResultCallback listener)
    {
        super(items, context, pulllistener);
        this.config = config;
        this.viewWidth = viewWidth;
        this.clickListener = clickListener;
        this.actionListener = listener;
    }

    @Override
    public int getViewTypeCount()
    {
        // Android needs this count to be greater than every value getItemViewType returns. Types 0
        // to 5 fit within a count of 6.
        return 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        int type = getItemViewType(position);
        if (type == 1)
        {
            // Each call builds a fresh renderer object, which then creates or reuses the row view
            // through getView2.
            return new VcaiType().getView2(0, position, convertView);
        }
        else if (type == 2)
        {
            return new DisclaimerType().getView2(0, position, convertView);
        }
        else if (type == 3)
        {
            return new HalfAdType().getView2(0, position, convertView);
        }
        else if (type == 4)
        {
            // An ad row shows only the first entry of its ItemArray; any further entries are not
            // read here.
            ItemArray array = (ItemArray) ʽ(position);
            return CommonUtils.createAdViewWithHandler(ˈ, array.items[0], this, actionListener);
        }
        else if (type == 5)
        {
            return new ImageRowType().getView2(0, position, convertView);
        }
        else
        {
            // Type 0 and any value not matched above end up here.
            return ʿ();
        }
    }

    /**
     * Supplies disConfig for image rows: padding, image width and height, column span and the
     * isUseWeight switch.
     */
    Json_Config config;

    class ImageRowHolder extends ViewHolder
    {
        LinearLayout container;

        public ImageRowHolder(View view)
        {
            super(view);
        }
    }

    /**
     * RefreshCallback hook that the type-4 ad view can trigger; it only asks the list to redraw
     * every visible row.
     */
    @Override
    public void createHolder()
    {
        notifyDataSetChanged();
    }

    /**
     * Builds one horizontal row of image-plus-caption cells, with one cell per AdEntry in the
     * row's ItemArray.
     */
    class ImageRowType extends ZebraRowRenderer
    {
        final DiscoveryAdapter adapter = DiscoveryAdapter.this;
        @Override
        public void bindView(com.garvavio.mobile.score.common.ViewHolder holder, int position, int rawPosition)
        {
            bindImageRow((ImageRowHolder) holder, position, rawPosition);
        }

        @Override
        public ViewHolder createHolder()
        {
            return createImageRowHolder();
        }

        /**
         * -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The outer container spans the list width,
         * and the padded inner horizontal layout is what the holder keeps, so bindImageRow adds
         * its cells inside the padding.
         */
        public ImageRowHolder createImageRowHolder()
        {
            LinearLayout container = new LinearLayout(ˈ);
            container.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            ImageRowHolder holder = new ImageRowHolder(container);
            LinearLayout heightContainer = new LinearLayout(ˈ);
            heightContainer.setPadding(config.disConfig.padding.left, config.disConfig.padding.top, config.disConfig.padding.right, config.disConfig.padding.bottom);
            heightContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            heightContainer.setOrientation(LinearLayout.HORIZONTAL);
            container.addView(heightContainer);

            holder.container = heightContainer;
            return holder;
        }

        public void bindImageRow(ImageRowHolder holder, int position, int rawPosition)
        {
            // Recycled rows still hold the cells from their last bind, so they are cleared first.
            // When AdEntry.shouldShowAd() is false, the row stays empty.
            holder.container.removeAllViews();
            if (!AdEntry.shouldShowAd())
            {
                return;
            }
            ItemArray rowEntry = (ItemArray) ʽ(rawPosition);
            // A width of 0 with weight 1 gives every cell an equal share of the row, whatever its
            // content.
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            // Without isUseWeight, every image box has the fixed size imgWidth by imgHeight.
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(config.disConfig.imgWidth, config.disConfig.imgHeight);
            if (config.disConfig.isUseWeight)
            {
                // share the row width evenly between the items, keeping the image aspect ratio
                int singleWidth = (viewWidth - config.disConfig.padding.left - config.disConfig.padding.right - (rowEntry.items.length - 1) * config.disConfig.colSpan) / rowEntry.items.length;
                // The height keeps the configured aspect ratio, and the multiplication comes
                // before the division to keep precision. Example: viewWidth 720, padding 10 on
                // each side, 3 items, colSpan 10 gives (720-10-10-20)/3 = 226; with a 200 by 100
                // image, the height is 100*226/200 = 113. An imgWidth of 0 throws
                // ArithmeticException.
                int singleHeight = config.disConfig.imgHeight * (singleWidth) / config.disConfig.imgWidth;
                imageLayoutParams = new LinearLayout.LayoutParams(singleWidth, singleHeight);
            }
            // The image and the optional mask share these fill-parent params, so the mask covers
            // exactly the image area.
            RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            for (int i = 0; i < rowEntry.items.length; i++)
            {
                LinearLayout itemContainer = new LinearLayout(ˈ);
                itemContainer.setOrientation(LinearLayout.VERTICAL);
                itemContainer.setGravity(Gravity.CENTER_HORIZONTAL);
                itemContainer.setLayoutParams(itemLayoutParams);

                RelativeLayout imgContainer = new RelativeLayout(ˈ);
                imgContainer.setLayoutParams(imageLayoutParams);
                ImageView imageView = new ImageView(ˈ);
                imageView.setLayoutParams(contentLayoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                TextView textView = new TextView(ˈ);
                textView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setLayoutParams(textLayoutParams);

                AdEntry entry = rowEntry.items[i];
                // A null entry, or one with an empty name, still adds an empty cell with its
                // weighted share and its spacer, so the columns stay aligned.
                if (entry != null && !entry.getName().equals(""))
                {
                    CommonUtils.loadImageWithPlaceholder(imageView, entry.getName(), rawPosition);
                    textView.setText(entry.getExtra());
                    imgContainer.addView(imageView);
                    // The mask is added after the image, so RelativeLayout draws it on top of the
                    // picture.
                    if (ClientSettings.isExtraModeOn())
                    {
                        View maskView = new View(ˈ);
                        maskView.setLayoutParams(contentLayoutParams);
                        maskView.setBackgroundResource(R.drawable.bg_black_50);
                        imgContainer.addView(maskView);
                    }
                    itemContainer.addView(imgContainer);
                    itemContainer.addView(textView);
                    // The whole cell is clickable, and the listener receives this renderer and the
                    // cell's AdEntry.
                    itemContainer.setOnClickListener(new HandicapClickListener(this, entry));
                }
                holder.container.addView(itemContainer);
                // Spacers go only between cells: n items give n-1 gaps of colSpan width, which
                // matches the (length - 1) * colSpan taken off in the weighted width.
                if (rowEntry.items.length > i + 1)
                {
                    View spaceView = new View(ˈ);
                    spaceView.setLayoutParams(new LinearLayout.LayoutParams(config.disConfig.colSpan, -1));
                    holder.container.addView(spaceView);
                }
            }
        }
    }

    /**
     * Holds two halves of one row, each with its own image, name, description and button.
     */
    class HalfAdHolder extends ViewHolder
    {
        View leftView;
        View rightView;
        ImageView leftImage;
        TextView leftName;
        TextView leftDesc;
        Button leftButton;
        ImageView rightImage;
        TextView rightName;
        TextView rightDesc;
        Button rightButton;

        public HalfAdHolder(View view)
        {
            super(view);
        }
    }

    class HalfAdType extends ZebraRowRenderer
    {
        final DiscoveryAdapter adapter = DiscoveryAdapter.this;
        @Override
        public void bindView(com.garvavio.mobile.score.common.ViewHolder holder, int position, int rawPosition)
        {
            bindHalfAd((HalfAdHolder) holder, position, rawPosition);
        }

        @Override
        public ViewHolder createHolder()
        {
            return createHalfAdHolder();
        }


        public HalfAdHolder createHalfAdHolder()
        {
            // The layout holds two copies of the same sub-layout, so the child ids are repeated.
            // They are looked up inside sub_left and inside sub_right separately to tell the
            // halves apart.
            View contentView = LayoutInflater.from(ˈ).inflate(R.layout.item_discovery_halfad, null);
            HalfAdHolder holder = new HalfAdHolder(contentView);
            holder.leftView = contentView.findViewById(R.id.sub_left);
            holder.rightView = contentView.findViewById(R.id.sub_right);
            holder.leftImage = (ImageView) holder.leftView.findViewById(R.id.img_app);
            holder.leftName = (TextView) holder.leftView.findViewById(R.id.tv_name);
            holder.leftDesc = (TextView) holder.leftView.findViewById(R.id.tv_desc);
            holder.leftButton = (Button) holder.leftView.findViewById(R.id.btn_in);
            holder.rightImage = (ImageView) holder.rightView.findViewById(R.id.img_app);
            holder.rightName = (TextView) holder.rightView.findViewById(R.id.tv_name);
            holder.rightDesc = (TextView) holder.rightView.findViewById(R.id.tv_desc);
            holder.rightButton = (Button) holder.rightView.findViewById(R.id.btn_in);
            return holder;
        }

        /**
         * Reads items[0] and items[1], so every half-ad ItemArray needs at least two slots. A null
         * slot sets its half to INVISIBLE, which keeps its space so the other half does not widen.
         */
        public void bindHalfAd(HalfAdHolder holder, int position, int rawPosition)
        {
            ItemArray item = (ItemArray) ʽ(rawPosition);
            if (item.items[0] != null)
            {
                holder.leftView.setVisibility(View.VISIBLE);
                CommonUtils.loadImageWithPlaceholder(holder.leftImage, item.items[0].getName(), rawPosition);
                // getLinkUrl supplies the hex colour for the name text, and an empty value falls
                // back to black. The name is then wrapped by wrapWithHex and rendered with
                // Html.fromHtml.
                String color = item.items[0].getLinkUrl();
                if (color.equals(""))
                {
                    color = HtmlColors.getColorHex(HtmlColors.ResultColor.black);
                }
                holder.leftName.setText(Html.fromHtml(HtmlColors.wrapWithHex(color, item.items[0].getExtra())));
                // getUrl supplies the description text shown under the name.
                holder.leftDesc.setText(item.items[0].getUrl());
            }
            else
            {
                holder.leftView.setVisibility(View.INVISIBLE);
            }
            if (item.items[1] != null)
            {
                holder.rightView.setVisibility(View.VISIBLE);
                CommonUtils.loadImageWithPlaceholder(holder.rightImage, item.items[1].getName(), rawPosition);
                String color = item.items[1].getLinkUrl();
                if (color.equals(""))
                {
                    color = HtmlColors.getColorHex(HtmlColors.ResultColor.black);
                }
                holder.rightName.setText(Html.fromHtml(HtmlColors.wrapWithHex(color, item.items[1].getExtra())));
                holder.rightDesc.setText(item.items[1].getUrl());
            }
            else
            {
                holder.rightView.setVisibility(View.INVISIBLE);
            }
            // All four listeners are replaced on every bind, even for a hidden half. Each one
            // receives the whole ItemArray rather than a single entry.
            holder.leftButton.setOnClickListener(new FirstOddsClickListenerA(this, item));
            holder.leftView.setOnClickListener(new FirstOddsClickListenerB(this, item));
            holder.rightButton.setOnClickListener(new SecondOddsClickListenerA(this, item));
            holder.rightView.setOnClickListener(new SecondOddsClickListenerB(this, item));
        }
    }

    class DisclaimerHolder extends ViewHolder
    {
        Button notifyButton;

        public DisclaimerHolder(View view)
        {
            super(view);
        }
    }

    class DisclaimerType extends ZebraRowRenderer
    {
        final DiscoveryAdapter adapter = DiscoveryAdapter.this;
        @Override
        public void bindView(com.garvavio.mobile.score.common.ViewHolder holder, int position, int rawPosition)
        {
            bindDisclaimer((DisclaimerHolder) holder, position, rawPosition);
        }

        @Override
        public ViewHolder createHolder()
        {
            return createDisclaimerHolder();
        }

        public DisclaimerHolder createDisclaimerHolder()
        {
            // Inflated with no parent; the row has one notify button and nothing that depends on
            // the data.
            View contentView = LayoutInflater.from(ˈ).inflate(R.layout.item_discovery_shengming, null);
            DisclaimerHolder holder = new DisclaimerHolder(contentView);
            holder.notifyButton = (Button) contentView.findViewById(R.id.btn_notify);
            return holder;
        }

        public void bindDisclaimer(DisclaimerHolder holder, int position, int rawPosition)
        {
            // Only the notify button reacts to clicks, and position and rawPosition are not used.
            holder.notifyButton.setOnClickListener(new ShengmingClickListener(this));
        }
    }

    class VcaiHolder extends ViewHolder
    {
        public VcaiHolder(View view)
        {
            super(view);
        }
    }

    class VcaiType extends ZebraRowRenderer
    {
        final DiscoveryAdapter adapter = DiscoveryAdapter.this;
        @Override
        public void bindView(com.garvavio.mobile.score.common.ViewHolder holder, int position, int rawPosition)
        {
            bindVcai((VcaiHolder) holder, position, rawPosition);
        }

        @Override
        public ViewHolder createHolder()
        {
            return createVcaiHolder();
        }

        public VcaiHolder createVcaiHolder()
        {
            // A fixed layout with no per-row data, so the holder keeps only the root view.
            View contentView = LayoutInflater.from(ˈ).inflate(R.layout.item_discovery_vcai, null);
            VcaiHolder holder = new VcaiHolder(contentView);
            return holder;
        }

        public void bindVcai(VcaiHolder holder, int position, int rawPosition)
        {
            // The whole row is the click target.
            holder.rootView.setOnClickListener(new VcaiClickListener(this));
        }
    }
}
