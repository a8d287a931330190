/*
 * Binds notification records to rows of a RecyclerView. Each row shows a title, a description and
 * an icon loaded through Universal Image Loader, and its colours come from the App_Detail row that
 * App_Detail_Mapper.lastrow() returns. Each holder constructor stores that row in the adapter's
 * shared app_detail field, and onBindViewHolder then reads button_bg_color from it. This works
 * because RecyclerView creates a holder before it binds it. Rows with a product id open
 * Product_details for that product, and rows without one are made unclickable.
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
import evrerex.storeid.thirteen.Models.Notification_Dataobject;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.Product_details;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class Notification_Adapter extends RecyclerView.Adapter<Notification_Adapter.notification_holder>{

    Context context;
    ArrayList<Notification_Dataobject> notification_list;
    /**
     * This starts as an empty App_Detail, and every notification_holder constructor replaces it
     * with the mapper's last row. onBindViewHolder reads the accent colour from this shared
     * instance.
     */
    App_Detail app_detail = new App_Detail();
    App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();

    public Notification_Adapter(Context context, ArrayList<Notification_Dataobject> notification_list) {
        this.context = context;
        this.notification_list = notification_list;
    }

    @Override
    public notification_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_data_notification,parent,false);
        return new notification_holder(view);
    }

    @Override
    public void onBindViewHolder(notification_holder holder, int position) {
        // Any exception while binding is printed and skips the remaining steps for this row.
        // Examples are a non-numeric id in Integer.parseInt or a colour string that
        // Color.parseColor rejects. A recycled row can then keep values set for the item it showed
        // before.
        try{
            // Both typefaces are loaded from assets on every bind. heading_font1 goes to the title
            // and heading_font to the description.
            final Typeface heading_font = Typeface.createFromAsset(context.getAssets(), "fonts/ModelFonts.otf");
            final Typeface heading_font1 = Typeface.createFromAsset(context.getAssets(), "fonts/Bold_demo.otf");

            String id = notification_list.get(position).getId();
            String notification_title = notification_list.get(position).getTitle();
            final String notification_id =notification_list.get(position).getNotification_id();
            String desc =notification_list.get(position).getDesc();
            String icon =notification_list.get(position).getIcon();
            final String product_id = notification_list.get(position).getPro_id();

            holder.title.setText(notification_title);
            holder.title.setTypeface(heading_font1);
            holder.data.setText(desc);
            holder.data.setTypeface(heading_font);
            holder.starting_view.setBackgroundColor(Color.parseColor(app_detail.button_bg_color));
            holder.image_layout.setBackgroundColor(Color.parseColor("#A9A9A9"));
            // Placeholder drawables cover the loading, failed and empty-URI cases. These options
            // become the defaults of a configuration that is rebuilt and passed to the singleton's
            // init on each bind, before the icon is requested.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .showImageOnFail(R.drawable.ic_error)
                    .showImageOnLoading(R.drawable.ic_stub)
                    .showImageForEmptyUri(R.drawable.ic_empty)
                    .build();
            ImageLoaderConfiguration imageLoaderConfiguration =  new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(options).build();
            ImageLoader.getInstance().init(imageLoaderConfiguration);
            ImageLoader.getInstance().displayImage(icon,holder.icon);

            System.out.println("WWWWWWW message in notification apapter="+notification_title);
            System.out.println("WWWWWWW id in notification apapter="+notification_id);
            System.out.println("WWWWWWW product id in notification apapter="+product_id);

            // The notification's own id, parsed as an int, becomes the row layout's view id, so
            // "17" gives 17.
            holder.notification_layout.setId(Integer.parseInt(id));
            // An empty product id means the notification links to nothing. Any other value is
            // captured and sent as the "proid" extra to Product_details.
            if(product_id.equals("")) {
                holder.notification_layout.setClickable(false);
            }else{
                holder.notification_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(context,Product_details.class);
                        intent.putExtra("proid",product_id);
                        context.startActivity(intent);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return notification_list.size();
    }

    public class notification_holder extends RecyclerView.ViewHolder {

        TextView title,data;
        ImageView icon;
        LinearLayout notification_layout;
        View starting_view;
        LinearLayout image_layout;


        public notification_holder(View itemView) {
            super(itemView);
            // This reloads the outer adapter's shared app_detail from the database each time a
            // holder is created. Both text views take its fontcolor here, once per holder rather
            // than on every bind.
            app_detail = app_detail_mapper.lastrow();
            title = (TextView)itemView.findViewById(R.id.notification_title);
            title.setTextColor(Color.parseColor(app_detail.fontcolor));
            data = (TextView)itemView.findViewById(R.id.notification_text);
            data.setTextColor(Color.parseColor(app_detail.fontcolor));
            icon = (ImageView)itemView.findViewById(R.id.notification_icon);
            notification_layout=(LinearLayout)itemView.findViewById(R.id.notification_layout);
            starting_view = itemView.findViewById(R.id.starting_view);
            image_layout = (LinearLayout)itemView.findViewById(R.id.image_Layout_background);
        }
    }
}
