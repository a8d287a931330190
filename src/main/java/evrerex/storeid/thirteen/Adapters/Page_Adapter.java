/*
 * Lists static pages in the navigation drawer, one row per page name. Tapping a row opens the
 * Pages screen with that page's name, image and content passed as extras. Each holder constructor
 * reloads the App_Detail row through App_Detail_Mapper.lastrow() into the adapter's shared field
 * and colours the name with its drawerfontcolor. The name uses the ModelFonts typeface, which is
 * loaded from assets on every bind.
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
import evrerex.storeid.thirteen.Models.Page_Dataobject;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.Pages;

import java.util.ArrayList;

public class Page_Adapter extends RecyclerView.Adapter<Page_Adapter.Page_Adapter_Viewholder>{
    Context context;
    ArrayList<Page_Dataobject> page_list;
    App_Detail app_detail = new App_Detail();
    App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();

    public Page_Adapter(Context context, ArrayList<Page_Dataobject> page_list){
        this.context = context;
        this.page_list = page_list;
    }
    @Override
    public Page_Adapter_Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_page_recycler_data,parent,false);
        return new Page_Adapter_Viewholder(v);
    }

    @Override
    public void onBindViewHolder(Page_Adapter_Viewholder holder, final int position) {
        System.out.println("XXXXXXXX IN ONBIND 1");
        final Typeface heading_font = Typeface.createFromAsset(context.getAssets(), "fonts/ModelFonts.otf");
        final Typeface heading_font1 = Typeface.createFromAsset(context.getAssets(), "fonts/Bold_demo.otf");
        holder.name.setText(page_list.get(position).getName());
        holder.name.setTypeface(heading_font);
        // The listener captures the position given to this bind and reads the list only when
        // clicked. The extras therefore hold whatever object is at that index at click time.
        holder.page_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, Pages.class);
                in.putExtra("name", page_list.get(position).getName());
                in.putExtra("image", page_list.get(position).getImage());
                in.putExtra("content", page_list.get(position).getContent());
                context.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount() {
        return page_list.size();
    }

    public class Page_Adapter_Viewholder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView icon;
        public LinearLayout page_layout;

        /**
         * This runs once per created holder, so the database lookup and text colour are applied
         * before any bind and stay in place when the holder is recycled.
         */
        public Page_Adapter_Viewholder(View itemView) {
            super(itemView);
            app_detail = app_detail_mapper.lastrow();
            name = (TextView)itemView.findViewById(R.id.page_title);
            name.setTextColor(Color.parseColor(app_detail.drawerfontcolor));
            icon = (ImageView)itemView.findViewById(R.id.page_icon);
            page_layout = (LinearLayout)itemView.findViewById(R.id.page_layout);
        }
    }
}
