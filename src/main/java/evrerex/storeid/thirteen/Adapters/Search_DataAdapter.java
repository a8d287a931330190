/*
 * Binds a list of search results to RecyclerView rows and opens a product's details screen when
 * its row is tapped. onCreateViewHolder inflates the row layout, and Search_holder looks up its
 * views once. onBindViewHolder fills the name, brand, price, rating and image for one position,
 * and stores the product id as the row's view id. The click listener reads that id back and passes
 * it to Product_details.
 */
package evrerex.storeid.thirteen.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import evrerex.storeid.thirteen.Models.Sdataobject;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.Fragments.Products_Fragment;
import evrerex.storeid.thirteen.UX.Product_details;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class Search_DataAdapter extends RecyclerView.Adapter<Search_DataAdapter.Search_holder> {

    /**
     * The constructor stores the caller's list itself, not a copy, so getItemCount and every bind
     * read whatever that list holds at the time.
     */
    private ArrayList<Sdataobject> search;
    Context context;
    /**
     * Set on each row tap just before the details screen is started.
     */
    String pro_id,pro_name,pro_img;


    public Search_DataAdapter(Products_Fragment products_fragment, Context context,ArrayList<Sdataobject> search) {
        System.out.println("^&*()<> DA");
        this.search=search;
        this.context=context;
        System.out.println("^&*()<> DA2");
    }

    @Override
    public Search_holder onCreateViewHolder(ViewGroup parent, int viewType) {

        System.out.println("^&*()<> onCreate");

        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.search_data, parent, false);
        return new Search_holder(v);
    }

    @Override
    public void onBindViewHolder( final Search_holder holder, final int position) {

        // Both fonts are loaded from assets on every bind; the heading font is shared by the name
        // and brand fields.
        final Typeface heading_font=Typeface.createFromAsset(context.getAssets(), "fonts/ModelFonts.otf");
        Typeface price_font =Typeface.createFromAsset(context.getAssets(), "fonts/Bold_demo.otf");

        holder.pname.setText(search.get(position).getPro_name());
        holder.pname.setTypeface(heading_font);
        holder.brand.setText(search.get(position).getBrand_name());
        holder.brand.setTypeface(heading_font);
        // The discounted price string is shown with a currency prefix, e.g. "499" becomes "Rs.
        // 499".
        holder.price.setText("Rs. "+search.get(position).getDis_price());
        // The rating arrives as a string; a value that is not a number makes Float.parseFloat
        // throw NumberFormatException.
        holder.stars.setRating(Float.parseFloat(search.get(position).getRating()));
        String s_image= search.get(position).getImage();
        // Images are cached in memory and on disk. A stub shows while loading, an error drawable
        // on failure and an empty drawable when the URI is empty.
        DisplayImageOptions options= new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnFail(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options)
                .build();
        // The shared loader is configured with these options as its defaults before the image for
        // this row is displayed.
        ImageLoader.getInstance().init(config);
        ImageLoader.getInstance().displayImage(s_image, holder.img);
        // The product id string becomes the row's view id so the click handler can recover it with
        // v.getId(), e.g. "42" → id 42 → extra "42". A non-numeric id throws here.
        holder.item.setId(Integer.parseInt(search.get(position).getPro_id()));
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pro_name=String.valueOf(holder.pname.getText());
                pro_id=String.valueOf(v.getId());
                pro_img=search.get(position).getImage();
                Intent in =new Intent(context,Product_details.class);
                // NEW_TASK lets startActivity run from a context that is not an Activity.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("proid",pro_id);
                in.putExtra("proname",pro_name);
                context.startActivity(in);





            }
        });

    }

    @Override
    public int getItemCount() {
        return search.size();
    }

    /**
     * Caches the row's child views so binding does not repeat findViewById.
     */
    public class Search_holder extends RecyclerView.ViewHolder{

        public ImageView img;
        public TextView pname,brand,price;
        public RatingBar stars;
        public LinearLayout item;



        public Search_holder(View view) {
            super(view);

            img=(ImageView)view.findViewById(R.id.pro_img);
            pname=(TextView)view.findViewById(R.id.pro_name);
            brand=(TextView)view.findViewById(R.id.brandname);
            price=(TextView)view.findViewById(R.id.sprice);
            stars=(RatingBar)view.findViewById(R.id.Srating);
            item=(LinearLayout)view.findViewById(R.id.search_item);


        }
    }
}
