/*
 * Shows a list of Furniture_dataobject entries as cards in a RecyclerView laid out by a
 * StaggeredGridLayoutManager, each with a name and an image, and opens the Products screen for the
 * tapped entry. The constructor loads the display settings that every holder reads for its font
 * color, then attaches a scroll listener. Near the end of the list, that listener calls the
 * registered OnLoadMoreListener and then waits until setLoaded() is called. A tapped entry's id
 * travels through the card layout's view id into the "catid" extra.
 */
package evrerex.storeid.thirteen.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import evrerex.storeid.thirteen.Models.Furniture_dataobject;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.Products;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class FsubcatAdapter extends RecyclerView.Adapter<FsubcatAdapter.holder> {
    /**
     * Display settings, replaced in the constructor by the mapper's last row; holders read
     * fontcolor from it, so that value must be a string Color.parseColor accepts, such as
     * "#RRGGBB", or holder creation throws.
     */
    public App_Detail app_detail = new App_Detail();
    Context context;
    String subcat_id;
    String cat_name;
    public RecyclerView recyclerview1;
    /**
     * Held by reference, not copied, so the adapter always reads the caller's current list.
     */
    public ArrayList<Furniture_dataobject> fdata2 ;
    public App_Detail_Mapper app_detail_mapper =  new App_Detail_Mapper();
    private OnLoadMoreListener mOnLoadMoreListener;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * True from a load-more request until setLoaded(); keeps the listener from firing on every
     * scroll event while a page is loading.
     */
    private boolean isLoading = false;
    /**
     * Distance from the end that triggers loading: with 20 items and last visible position 15, 20
     * <= 15 + 5 requests more; at position 14, 20 <= 19 fails and nothing happens.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;


    public FsubcatAdapter(final Context context, RecyclerView recyclerView, ArrayList<Furniture_dataobject> fdata) {
        app_detail = app_detail_mapper.lastrow();
        this.context = context;
        this.recyclerview1 = recyclerView;
        this.fdata2 = fdata ;
        try {
            // The cast requires the RecyclerView to already have a StaggeredGridLayoutManager; any
            // other manager throws ClassCastException, the catch below prints it, and the adapter
            // works without load-more scrolling.
            final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = staggeredGridLayoutManager.getItemCount();
                    // Only the first span's last visible position is used; passing null lets the
                    // layout manager allocate the result array.
                    lastVisibleItem = staggeredGridLayoutManager.findLastVisibleItemPositions(null)[0];
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so no further request is made
                        // until setLoaded() is called.
                        isLoading = true;
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }


    @Override
    public holder onCreateViewHolder(ViewGroup parent, int viewType) {
        System.out.println("!!!!!On bind");
        // The viewType is not consulted; every row inflates the same card layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.furrecycleviewcontent, parent, false);
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(holder viewHolder, final int position) {

        try {

                // ModelFonts.otf from the app's assets styles both the name and the category text.
                Typeface heading_font = Typeface.createFromAsset(context.getAssets(), "fonts/ModelFonts.otf");
                Typeface.createFromAsset(context.getAssets(), "fonts/Bold_demo.otf");

                viewHolder.text.setText(fdata2.get(position).getName());
                //set app font type
                viewHolder.text.setTypeface(heading_font);
                cat_name = fdata2.get(position).getCat_name1();
                viewHolder.categoryname.setTypeface(heading_font);


                String img = fdata2.get(position).getImage();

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
                // The shared ImageLoader singleton gets these options, then loads img
                // asynchronously into the card, showing ic_stub while loading, ic_empty for an
                // empty or null URI and ic_error on failure.
                ImageLoader.getInstance().init(config);
                ImageLoader.getInstance().displayImage(img, viewHolder.image);
                // The entry id must parse as an int, otherwise NumberFormatException reaches the
                // catch below and the click listener is never set. Storing the id as the view id
                // lets the click handler read it back without the position.
                viewHolder.layout1.setId(Integer.parseInt(fdata2.get(position).getId()));

                viewHolder.layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Turns the view id back into text, e.g. an id of "42" is stored as 42 and
                        // sent as "42".
                        subcat_id =String.valueOf(v.getId());
                        Intent intent = new Intent(context, Products.class);//start the next screen
                        intent.putExtra("catid", subcat_id);
                        context.startActivity(intent);

                    }
                });

        } catch (Exception e) {
            // Any failure while binding is only printed, leaving the row partly filled.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry reports VIEW_TYPE_LOADING; every other entry reports VIEW_TYPE_ITEM.
        return fdata2.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return fdata2 == null ? 0 : fdata2.size();
    }

    /**
     * Called by the owner once a requested page has been added; re-arms the scroll trigger.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Looks up the card's views once and colors both text views from app_detail; as an inner class
     * it reads the adapter's field, which the constructor has already set.
     */
    public class holder extends RecyclerView.ViewHolder {

        public ImageView image;
        public LinearLayout layout1;
        public TextView text;
         public TextView categoryname;

        public holder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.fcatimage);
            text = (TextView) v.findViewById(R.id.fcattext);
            text.setTextColor(Color.parseColor(app_detail.fontcolor));
            layout1 = (LinearLayout) v.findViewById(R.id.fsubcatlayout);
            categoryname = (TextView)v.findViewById(R.id.productcateroryname);
            categoryname.setTextColor(Color.parseColor(app_detail.fontcolor));
        }


    }


}
