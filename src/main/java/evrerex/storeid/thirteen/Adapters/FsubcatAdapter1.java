/*
 * Binds featured products (SubcatFeatured_Dataobject) into cards that show an image, the product
 * name and the category name in parentheses. Tapping a card opens Product_details with that
 * product's id and name. Each holder fetches the last display-settings row through
 * App_Detail_Mapper to color its text.
 */
package evrerex.storeid.thirteen.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import evrerex.storeid.thirteen.Models.Featured_imagesDataobject;
import evrerex.storeid.thirteen.Models.SubcatFeatured_Dataobject;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.Product_details;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class FsubcatAdapter1 extends RecyclerView.Adapter<FsubcatAdapter1.holder> {
    Context context;

    /**
     * Held by reference; getItemCount and every bind read it by position.
     */
    ArrayList<SubcatFeatured_Dataobject> list1;
    ArrayList<Featured_imagesDataobject> featured_imageslist;
    /**
     * Image URL of the row being bound; overwritten on each bind.
     */
    String featured_image;
    App_Detail app_detail = new App_Detail();
    App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();


    public FsubcatAdapter1(Context context, ArrayList<SubcatFeatured_Dataobject> list1, ArrayList<Featured_imagesDataobject> featured_imageslist1) {

        this.list1 = list1;
        this.featured_imageslist = featured_imageslist1;
        this.context = context;
    }

    @Override
    public holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fsubcatrecylerdata1, parent, false);
        return new holder(view);
    }


    @Override
    public void onBindViewHolder(holder viewHolder, final int position) {
        System.out.println("@@@ on f_onbind");
        // ModelFonts.otf from the assets styles the product and category names.
        Typeface heading_font = Typeface.createFromAsset(context.getAssets(), "fonts/ModelFonts.otf");
        Typeface.createFromAsset(context.getAssets(), "fonts/Bold_demo.otf");
        // The product id must parse as an int; this bind has no catch, so a non-numeric id throws
        // out of onBindViewHolder.
        viewHolder.featured_layout.setId(Integer.parseInt(list1.get(position).getPro_id()));
        viewHolder.featured_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The id and name are looked up in the list at click time, using the position
                // captured when the row was bound, rather than from the view id set above.
                String product_id = list1.get(position).getPro_id();
                String product_name = list1.get(position).getPro_name();
                Intent In = new Intent(context, Product_details.class);
                // Both values travel to Product_details as string extras under the keys "proid"
                // and "proname".
                In.putExtra("proid", product_id);
                In.putExtra("proname", product_name);
                context.startActivity(In);

            }
        });
        System.out.println("QQQWWWEEE="+list1.get(position).getImage());
        featured_image = list1.get(position).getImage();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .build();

        // Configures the shared ImageLoader, then loads the URL asynchronously, with stub, empty
        // and error drawables for loading, a null or empty URI, and failure.
        ImageLoader.getInstance().init(config);
        ImageLoader.getInstance().displayImage(featured_image, viewHolder.product_image);
        viewHolder.product_name.setText(list1.get(position).getPro_name());
        viewHolder.product_name.setTypeface(heading_font);
        // The category is wrapped in parentheses, e.g. Sofas is shown as (Sofas).
        viewHolder.Subcatname.setText("(" + list1.get(position).getCat_name() + ")");
        viewHolder.Subcatname.setTypeface(heading_font);


    }


    @Override
    public int getItemCount() {
        return list1.size();
    }

    public class holder extends RecyclerView.ViewHolder {
        LinearLayout subtextLayout;
        ImageView product_image;
        LinearLayout featured_layout;
        TextView product_name;
        TextView Subcatname;

        public holder(View itemView) {

            super(itemView);
            // Each new holder queries the last settings row and stores it in the adapter's shared
            // field; fontcolor must be a format Color.parseColor accepts, such as "#RRGGBB", or
            // creating the holder throws IllegalArgumentException.
            app_detail = app_detail_mapper.lastrow();
            subtextLayout = (LinearLayout) itemView.findViewById(R.id.subtextLayout);
            product_image = (ImageView) itemView.findViewById(R.id.imagerecycler1);
            featured_layout = (LinearLayout) itemView.findViewById(R.id.fetured_layout);
            product_name = (TextView) itemView.findViewById(R.id.product_name);
            product_name.setTextColor(Color.parseColor(app_detail.fontcolor));
            Subcatname =(TextView) itemView.findViewById(R.id.subcatfeaturedname);
            Subcatname.setTextColor(Color.parseColor(app_detail.fontcolor));


        }


    }

}
