/*
 * Shows featured products (Fdataobject) as cards in a RecyclerView laid out by a
 * StaggeredGridLayoutManager, with name and brand, category, rating, price and a discount ribbon
 * that appears only when a discount is set. The constructor loads the display settings that every
 * holder reads for its font color. It also attaches a scroll listener that calls the
 * OnLoadMoreListener near the end of the list and then waits until setLoaded() is called. Tapping
 * a card opens Product_details with the product's id, name and image URL.
 */
package evrerex.storeid.thirteen.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Interfaces.OnLoadMoreListener;
import evrerex.storeid.thirteen.Models.Fdataobject;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.Product_details;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class NoSliderFeaturedProductAdapter extends RecyclerView.Adapter<NoSliderFeaturedProductAdapter.NOSLiderFeatured_holder> {

    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;

    public App_Detail app_detail = new App_Detail();
    public App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();
    /**
     * The empty list is replaced in the constructor by the caller's list, held by reference.
     */
    ArrayList<Fdataobject> featured = new ArrayList<>();
    Context context;
    RecyclerView f_recyclerView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private boolean isLoading = false;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    String pro_id,pro_name,pro_img;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public NoSliderFeaturedProductAdapter(final Context context, RecyclerView f_recyclerView, ArrayList<Fdataobject> featured) {
        this.context = context;
        this.f_recyclerView = f_recyclerView;
        this.featured = featured;
        app_detail = app_detail_mapper.lastrow();
        // Unlike the other paged adapter, this cast has no try block, so a RecyclerView without a
        // StaggeredGridLayoutManager makes the constructor throw ClassCastException.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) f_recyclerView.getLayoutManager();
        f_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = staggeredGridLayoutManager.getItemCount();
                // Reads only the first span's last visible position.
                lastVisibleItem = staggeredGridLayoutManager.findLastVisibleItemPositions(null)[0];
                // With 30 items and last visible position 25, 30 <= 25 + 5 requests a page; at 24,
                // 30 <= 29 fails.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Set even without a listener, so no further request is made until
                    // setLoaded().
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry reports VIEW_TYPE_LOADING; every other entry reports VIEW_TYPE_ITEM.
        return featured.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return featured.size();
    }

    @Override
    public NOSLiderFeatured_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is not consulted; every row inflates featured_data.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.featured_data, parent, false);
        return new NOSLiderFeatured_holder(v);
    }

    public class NOSLiderFeatured_holder extends RecyclerView.ViewHolder {
        public TextView pname;
        RecyclerView recyclerView;
        /**
         * Field initializers run after super(view) has set itemView, so image and name are already
         * found when the constructor body colors name.
         */
        public ImageView image = (ImageView) itemView.findViewById(R.id.featured_image);
        public LinearLayout featured_layout;
        public LinearLayout discount_ribbon;
        public TextView discount;
        public RatingBar stars;
        public TextView name = (TextView) itemView.findViewById(R.id.featured_name);
        public TextView description;
        public TextView price;

        public NOSLiderFeatured_holder(View view) {
            super(view);
            name.setTextColor(Color.parseColor(app_detail.fontcolor));
            description = (TextView) itemView.findViewById(R.id.sub_cat);
            description.setTextColor(Color.parseColor(app_detail.fontcolor));
            price = (TextView) itemView.findViewById(R.id.price);
            price.setTextColor(Color.parseColor(app_detail.fontcolor));
            featured_layout = (LinearLayout) itemView.findViewById(R.id.featured_product);
            discount = (TextView) itemView.findViewById(R.id.featured_discount);
            stars = (RatingBar) itemView.findViewById(R.id.rating);
            discount_ribbon = (LinearLayout) itemView.findViewById(R.id.featured_discount_ribbon);
            pname = (TextView) itemView.findViewById(R.id.extra);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.featured_recycler_view);
        }
    }

    @Override
    public void onBindViewHolder(final NOSLiderFeatured_holder holder, final int position) {
        try {

            // Shows the brand in parentheses, e.g. Chair with brand Oak reads "Chair (Oak)"; pname
            // keeps the bare name, which the click handler reads back.
            holder.name.setText(featured.get(position).getP_name()+" "+"(" +featured.get(position).getB_name()+")");
            holder.pname.setText(featured.get(position).getP_name());
            String discount = featured.get(position).getDiscount();
            // The discount is compared as text: only exactly "0" hides the ribbon and shows the
            // list price; "10" shows "10 % off " and the discounted price. A null discount throws
            // into the catch below, so the rest of the card is not bound.
            if (discount.equals("0")) {
                holder.discount_ribbon.setVisibility(View.GONE);
            } else {
                holder.discount_ribbon.setVisibility(View.VISIBLE);
                holder.discount.setText(discount + " " + "% off ");
            }
            if (discount.equals("0")) {
                holder.price.setText("Rs." + featured.get(position).getP_price());
            } else {
                holder.price.setText("Rs." + featured.get(position).getDiscounted_price());
            }
            String f_image = featured.get(position).getImage();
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

            ImageLoader.getInstance().init(config);
            ImageLoader.getInstance().displayImage(f_image, holder.image);
            holder.description.setText(featured.get(position).getC_name());
            // The product id must parse as an int; it becomes the layout's view id and is read
            // back on click as the "proid" extra.
            holder.featured_layout.setId(Integer.parseInt(featured.get(position).getP_id()));
            // The rating text is parsed as a float, e.g. "3.5" sets a rating of 3.5; a non-numeric
            // value throws into the catch, so the click listener is never set.
            holder.stars.setRating(Float.parseFloat(featured.get(position).getRatings()));
            holder.featured_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The name comes from pname as set in this bind, the id from the view id, and
                    // the image from the list at the position captured when binding.
                    pro_name = String.valueOf(holder.pname.getText());
                    pro_id = String.valueOf(v.getId());
                    pro_img = featured.get(position).getImage();
                    Intent in = new Intent(context, Product_details.class);
                    // NEW_TASK lets startActivity succeed even when context is not an Activity,
                    // such as an application context.
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.putExtra("proid", pro_id);
                    in.putExtra("proname", pro_name);
                    in.putExtra("proimg", pro_img);
                    context.startActivity(in);
                }
            });
        } catch (Exception e) {
            // Binding failures are only printed, leaving the card partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Called by the owner once the requested page has been added; re-arms the scroll trigger.
     */
    public void setLoaded() {
        isLoading = false;
    }

}
