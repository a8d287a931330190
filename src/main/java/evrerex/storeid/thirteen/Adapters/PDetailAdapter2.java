/*
 * Shows related products in a RecyclerView, each row with a name, one or two prices and an image.
 * Tapping a row opens Product_details for that product. Theme colours come from the App_Detail row
 * read once in the constructor through App_Detail_Mapper.lastrow(), and every bind uses that same
 * instance. The product id goes from the data object to the row layout's view id during binding,
 * and the click listener reads it back from the clicked view.
 */
package evrerex.storeid.thirteen.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Models.RelatedproDataobject;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.Product_details;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class PDetailAdapter2 extends RecyclerView.Adapter<PDetailAdapter2.pdholder2>{

    ArrayList<RelatedproDataobject> plistrelated1;
    Context context;
    /**
     * This starts as an empty App_Detail and is replaced in the constructor, so binds see the
     * stored row's fontcolor and appmaincolor.
     */
    public App_Detail app_detail = new App_Detail();
    public App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();

    public PDetailAdapter2(Context context,ArrayList<RelatedproDataobject> plistrelated2) {
        this.plistrelated1 = plistrelated2;
        this.context =context;
        app_detail = app_detail_mapper.lastrow();
    }

    @Override
    public pdholder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_detail_rview_content_2,parent,false);
        return new pdholder2(v);
    }

    @Override
    public void onBindViewHolder(pdholder2 holder, int position) {

        // A failure anywhere in the bind, such as a null discount or a product id that
        // Integer.parseInt rejects, is printed and ends binding for that row. Steps before the
        // failure stay applied and later ones do not run.
        try {

            final Typeface heading_font = Typeface.createFromAsset(context.getAssets(), "fonts/ModelFonts.otf");
            final Typeface heading_font1 = Typeface.createFromAsset(context.getAssets(), "fonts/Bold_demo.otf");

            holder.pd2fname.setText(plistrelated1.get(position).getPro_nameRP());
            holder.pd2fname.setTypeface(heading_font);

            String discount = plistrelated1.get(position).getDiscountRP();

            holder.pd2fname.setTextColor(Color.parseColor(app_detail.fontcolor));
            holder.pd2price1.setTextColor(Color.parseColor(app_detail.appmaincolor));
            holder.pd2price2.setTextColor(Color.parseColor(app_detail.fontcolor));

            // A discount of exactly "0" hides the original-price view with INVISIBLE, which keeps
            // its space in the layout, and shows the plain price in pd2price2. Any other value
            // shows the original price struck through in pd2price1 and the discounted price in
            // pd2price2, for example "RS 500" crossed out beside "RS 450".
            if (discount.equals("0")) {
                holder.pd2price1.setVisibility(View.INVISIBLE);
                holder.pd2price2.setText("RS " + plistrelated1.get(position).getPro_priceRP());
                holder.pd2price2.setTypeface(heading_font);
            } else {
                holder.pd2price1.setVisibility(View.VISIBLE);
                holder.pd2price1.setText("RS " + plistrelated1.get(position).getPro_priceRP());
                holder.pd2price1.setTypeface(heading_font);
                // The strike-through flag is ORed onto the view's existing paint flags, so the
                // flags already set on it stay set.
                holder.pd2price1.setPaintFlags(holder.pd2price1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                holder.pd2price2.setText("RS " + plistrelated1.get(position).getDiscount_priceRP());
                holder.pd2price2.setTypeface(heading_font);
            }

            String image = plistrelated1.get(position).getProduct_imagesRP();

              DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .build();
            ImageLoaderConfiguration imageLoaderConfiguration =  new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(options)
                    .build();
            ImageLoader.getInstance().init(imageLoaderConfiguration);
            ImageLoader.getInstance().displayImage(image,holder.pd2img1);

            // Storing the id as the view id lets the click listener read it back from the clicked
            // view. Because the value goes through an int, an id of "0042" comes back as "42".
            holder.pd2layout.setId(Integer.parseInt(plistrelated1.get(position).getPro_idRP()));
            holder.pd2layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Product_details.class);
                    String pro_id = String.valueOf(v.getId());
                    intent.putExtra("proid",pro_id );
                    System.out.println("!@#$%^&*()="+pro_id);
                    context.startActivity(intent);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return plistrelated1.size();
    }

    public class pdholder2 extends RecyclerView.ViewHolder{
        TextView pd2fname,pd2price1,pd2price2;
        ImageView pd2img1;
        LinearLayout pd2layout;
        public pdholder2(View itemView) {
            super(itemView);
            pd2img1 =(ImageView)itemView.findViewById(R.id.pd2image);
            pd2fname =(TextView)itemView.findViewById(R.id.pd2fname);
            pd2price1 =(TextView)itemView.findViewById(R.id.pd2price1);
            pd2price2 =(TextView)itemView.findViewById(R.id.pd2price2);
            pd2layout =(LinearLayout)itemView.findViewById(R.id.recyclerlayout2);
        }
    }
}
