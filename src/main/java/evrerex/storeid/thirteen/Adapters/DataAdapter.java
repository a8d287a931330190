/*
 * Adapts a list of category entries to a RecyclerView, inflating a grid cell or a list row
 * according to the drawer menu style read from the last stored app-detail row at construction. The
 * constructor also attaches a scroll listener that calls the registered load-more listener as the
 * end of the list nears, then makes no further calls until setLoaded is invoked. Each bound row
 * shows the entry's name, and in grid style its image. Tapping a row opens either the product list
 * or a subcategory screen, depending on the entry's flags.
 */
package evrerex.storeid.thirteen.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Interfaces.OnLoadMoreListener;
import evrerex.storeid.thirteen.Models.Dataobject;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.Furnituresubcategory;
import evrerex.storeid.thirteen.UX.Products;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.Holder> {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private ArrayList<Dataobject> list;
    Context context;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Set to true when a load-more request fires and cleared only by setLoaded; while it is true
     * the scroll listener requests nothing.
     */
    private boolean isLoading=false;
    /**
     * How many positions short of the end a scroll may reach before more data is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    ArrayList<Dataobject> list2;
    /**
     * Replaced in the constructor by the last stored row; its drawermenustyle picks the row layout
     * and its drawerfontcolor the name colour.
     */
    App_Detail app_detail=new App_Detail();
    App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();
    RecyclerView recyclerView;

    String cat_id;
    String cat_name;
    String cat_flag,pro_flag;
    String img;
    String cat_image;

    public DataAdapter(Context context, RecyclerView recyclerView, ArrayList<Dataobject> list2) {
        this.context = context;
        this.recyclerView=recyclerView;
        this.list2 = list2;
        // Must run before any holder is created, because onCreateViewHolder and Holder both read
        // app_detail.
        app_detail=app_detail_mapper.lastrow();

        // The cast expects the RecyclerView to already have a StaggeredGridLayoutManager; any
        // other manager throws ClassCastException here.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        recyclerView .addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = staggeredGridLayoutManager.getItemCount();
                // Takes the last visible position of the first span only; passing null lets the
                // manager allocate the array.
                lastVisibleItem = staggeredGridLayoutManager.findLastVisibleItemPositions(null)[0];
                // Example: with 20 items and the first span's last visible position at 15, 20 <=
                // 15 + 5 holds, so more is requested; at position 14 nothing happens.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so a listener added later gets no
                    // call until setLoaded clears the flag.
                    isLoading = true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry reports the loading type and any other entry the item type.
        return list2.get(position) ==null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return list2 == null ? 0 : list2.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int i) {
        View v=null;
        // MATRIX inflates the grid cell and LIST the list row; both comparisons are
        // case-sensitive.
        if (app_detail.drawermenustyle.equals("MATRIX")) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_data, parent, false);

        }
        else if (app_detail.drawermenustyle.equals("LIST"))
        {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_data_list, parent, false);
        }
        return new Holder(v);
    }
    public class Holder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public LinearLayout layout;
        public LinearLayout selection;
        public View side_view;
        public View cat_view;
        public DrawerLayout mDrawerlayout;

        public Holder(View view) {
            super(view);
            System.out.println("^&*()<> ViewHolder");
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            // Color.parseColor throws IllegalArgumentException if drawerfontcolor is not a colour
            // string it accepts, such as #RRGGBB.
            name.setTextColor(Color.parseColor(app_detail.drawerfontcolor));
            layout = (LinearLayout) itemView.findViewById(R.id.category);
            selection = (LinearLayout) itemView.findViewById(R.id.selectionlayout);
            cat_view=itemView.findViewById(R.id.cat_view);
            side_view=itemView.findViewById(R.id.side_view);
            System.out.println("^&*()<> ViewHolder2");

        }

    }

    @Override
    public void onBindViewHolder(final Holder holder,final int i) {
        // Both fonts are loaded from assets on every bind, and only heading_font is applied to the
        // name.
        Typeface heading_font = Typeface.createFromAsset(context.getAssets(), "fonts/ModelFonts.otf");
        Typeface heading_font1 = Typeface.createFromAsset(context.getAssets(), "fonts/Bold_demo.otf");
        holder.name.setText(list2.get(i).getNAME());
        holder.name.setTypeface(heading_font);

           // Only the MATRIX style loads the entry's image into the holder.
           if (app_detail.drawermenustyle.equals("MATRIX"))
            {
           img=list2.get(i).getIMAGE();
            System.out.println("Images in data adapter=" + img);
            // Images are cached in memory and on disk, with stub, error and empty drawables shown
            // while loading, on failure and for an empty URI.
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnFail(R.drawable.ic_error)
                    .showImageOnLoading(R.drawable.ic_stub)
                    .showImageForEmptyUri(R.drawable.ic_empty)
                    .build();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    context.getApplicationContext())
                    .defaultDisplayImageOptions(defaultOptions).build();
            // The shared loader is initialised again on every grid bind, just before the image is
            // displayed.
            ImageLoader.getInstance().init(config);
            ImageLoader.getInstance().displayImage(img, holder.image);
        }

        // These flags are unboxed only inside the click handler, so a null flag throws
        // NullPointerException on a tap rather than during binding.
        final Boolean c_flag = list2.get(i).getCC_FLAG();
        final Boolean p_flag = list2.get(i).getP_FLAG();

        // The entry's ID is stored as the view ID and read back on click; an ID that is not a
        // decimal int throws NumberFormatException during binding.
        holder.layout.setId(Integer.parseInt(list2.get(i).getID()));
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // cat_id and the fields below are shared by all rows and overwritten on each tap,
                // so they hold the values of the last row tapped.
                cat_id = String.valueOf(v.getId());

                cat_name = String.valueOf(holder.name.getText());

                cat_flag = String.valueOf(c_flag.booleanValue());

                pro_flag = String.valueOf(p_flag.booleanValue());

                cat_image=list2.get(i).getIMAGE();

                // The product flag takes priority: when it is true, Products opens even if the
                // subcategory flag is also true.
                if (pro_flag.equals("true") || pro_flag.equals("TRUE")) {
                    Intent i1 = new Intent(context, Products.class);
                    i1.putExtra("cflag", cat_flag);
                    i1.putExtra("pflag", pro_flag);
                    i1.putExtra("catid", cat_id);
                    i1.putExtra("catname", cat_name);
                    context.startActivity(i1);
                } else if (cat_flag.equals("true") || cat_flag.equals("TRUE")) {
                    Intent i1 = new Intent(context, Furnituresubcategory.class);
                    i1.putExtra("ccflag", cat_flag);
                    i1.putExtra("pflag", pro_flag);
                    i1.putExtra("catid", cat_id);
                    i1.putExtra("catname", cat_name);
                    i1.putExtra("catimage",cat_image);
                    context.startActivity(i1);
                } else {
                    Intent i1 = new Intent(context, Products.class);
                    i1.putExtra("cflag", cat_flag);
                    i1.putExtra("pflag", pro_flag);
                    i1.putExtra("catid", cat_id);
                    i1.putExtra("catname", cat_name);
                    context.startActivity(i1);
                }
            }
        });

    }

    /**
     * Call this once a requested page has been added, so that the scroll listener can request the
     * next one.
     */
    public void setLoaded() {
        isLoading = false;
    }
}
