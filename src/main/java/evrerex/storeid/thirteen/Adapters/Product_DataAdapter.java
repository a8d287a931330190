/*
 * Shows products in a staggered grid and asks for more when the user scrolls near the end. The
 * constructor loads the App_Detail theme row and attaches a scroll listener. That listener calls
 * the registered OnLoadMoreListener once and sets isLoading, and the caller must call setLoaded
 * after appending items before another request can fire. Each bound row shows a name, a price and
 * an image, and a tap opens Product_details with the product's id, name and image URL.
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
import evrerex.storeid.thirteen.Models.P_Dataobjects;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.Product_details;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class Product_DataAdapter extends RecyclerView.Adapter<Product_DataAdapter.Products_holder>{

    /**
     * getItemViewType marks null list entries as VIEW_TYPE_LOADING, but onCreateViewHolder
     * inflates products_data for either type.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoading= false;
    /**
     * Loading starts when the last visible position in the first span is within this many items of
     * the end.
     */
    private int visibleThreshold =5;
    private int lastVisibleItem, totalItemCount;
    /**
     * The constructor replaces this with the caller's list reference. Items the caller adds to
     * that list are therefore shown after it notifies the adapter.
     */
    ArrayList<P_Dataobjects> p_list2= new ArrayList<>();
    Context context;
    String pro_id,pro_name,pro_img;
    RecyclerView p_recyclerView;
    public App_Detail app_detail = new App_Detail();
    public App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();

    public Product_DataAdapter(RecyclerView p_recyclerView,Context context, ArrayList<P_Dataobjects> p_list2) {
        System.out.println("XXXXXXXXXXXXXXXXXXXXX  In Product_DataAdapter___1");
        this.p_recyclerView = p_recyclerView;
        this.context = context;
        this.p_list2 = p_list2;
        this.app_detail = app_detail_mapper.lastrow();

        // The RecyclerView must already have a StaggeredGridLayoutManager, because the cast
        // happens here and the scroll listener keeps that instance.
        final StaggeredGridLayoutManager staggeredGridLayoutManager =(StaggeredGridLayoutManager)p_recyclerView.getLayoutManager();{
            p_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = staggeredGridLayoutManager.getItemCount();
                    // findLastVisibleItemPositions(null) returns one position per span, and only
                    // span 0 is used. With 20 items and span 0 last showing position 15, 20 <= 15
                    // + 5 is true, so a load is triggered.
                    lastVisibleItem = staggeredGridLayoutManager.findLastVisibleItemPositions(null)[0];
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // isLoading is set even when no listener is registered, so scroll checks
                        // do nothing until setLoaded clears it.
                        isLoading = true;

                    }
                }
            });
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }


    @Override
    public int getItemViewType(int position) {
        return p_list2.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public Products_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_data,parent,false);
        return new Products_holder(v);
    }

    @Override
    public void onBindViewHolder(final Products_holder pholder, final int position) {
        final Typeface heading_font = Typeface.createFromAsset(context.getAssets(), "fonts/ModelFonts.otf");
        final Typeface heading_font1 = Typeface.createFromAsset(context.getAssets(), "fonts/Bold_demo.otf");
        pholder.productname.setText(p_list2.get(position).getProduct_name());
        pholder.productname.setTypeface(heading_font);

        // A discount of "0" shows the list price with the prefix "RS ". Any other value shows the
        // discounted price with the prefix "Rs ".
        if (p_list2.get(position).getDiscount().equals("0")) {
            pholder.productprice.setText("RS " + p_list2.get(position).getProduct_price());
            pholder.productprice.setTypeface(heading_font);
        } else {
            pholder.productprice.setText("Rs " + p_list2.get(position).getDiscounted_price());
            pholder.productprice.setTypeface(heading_font);
        }

        String p_image = p_list2.get(position).getProduct_image();

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnFail(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .build();
        // The loader configuration uses the application context and is rebuilt and passed to init
        // on every bind.
        ImageLoaderConfiguration imageLoaderConfiguration =  new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(imageLoaderConfiguration);
        ImageLoader.getInstance().displayImage(p_image,pholder.productimage);

        // The product id must parse as an int, because it is stored as the layout's view id and
        // read back when the row is clicked. This bind has no try/catch around the parse.
        pholder.productslayout.setId(Integer.parseInt(p_list2.get(position).getProduct_id()));
        pholder.productslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read from the TextView, the id from the view id, and the image URL
                // from the list at the bound position. All three are stored in adapter fields
                // before they go into the intent.
                pro_name = String.valueOf(pholder.productname.getText());
                pro_id = String.valueOf(v.getId());
                pro_img = p_list2.get(position).getProduct_image();
                Intent in = new Intent(context, Product_details.class);
                in.putExtra("proid", pro_id);
                in.putExtra("proname", pro_name);
                in.putExtra("proimg", pro_img);
                context.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount() {
        return p_list2.size();
    }
    /**
     * Call this once new items are in the list, so the next scroll past the threshold can call
     * onLoadMore again.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public  class Products_holder extends RecyclerView.ViewHolder{
        TextView productname,productprice;
        ImageView productimage;
        LinearLayout productslayout;
        /**
         * Colours come from app_detail as loaded in the adapter constructor, and they are applied
         * once per holder.
         */
        public Products_holder(final View itemView){
            super(itemView);
            productname=(TextView)itemView.findViewById(R.id.products_name);
            productname.setTextColor(Color.parseColor(app_detail.fontcolor));
            productprice=(TextView)itemView.findViewById(R.id.products_price);
            productprice.setTextColor(Color.parseColor(app_detail.fontcolor));
            productimage=(ImageView)itemView.findViewById(R.id.products_image);
            productslayout=(LinearLayout)itemView.findViewById(R.id.products_layout);
        }
    }

}
