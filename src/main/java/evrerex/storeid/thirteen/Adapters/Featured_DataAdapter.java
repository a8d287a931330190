/*
 * Feeds a RecyclerView whose position 0 is an image-slider header and whose other positions are
 * featured product cards, each position offset by one into the featured list. Text colours come
 * from the last stored app-detail row read at construction. Both constructors attach the same
 * scroll listener, which calls the registered load-more listener near the end of the list and then
 * waits for setLoaded before calling again. Tapping a product card starts the product detail
 * screen with the product's id, name and image.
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
import android.widget.RatingBar;
import android.widget.TextView;

import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Interfaces.OnLoadMoreListener;
import evrerex.storeid.thirteen.Models.Fdataobject;
import evrerex.storeid.thirteen.Models.SliderObject;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.Product_details;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class Featured_DataAdapter extends RecyclerView.Adapter<Featured_DataAdapter.Featured_holder> {
    String pro_name, pro_id;
    /**
     * Replaced by the constructor argument.
     */
    ArrayList<Fdataobject> featured = new ArrayList<Fdataobject>();
    /**
     * Stays empty when the five-argument constructor is used, so the header then gets no slides.
     */
    ArrayList<SliderObject> slider_Object = new ArrayList<SliderObject>();
    Context context;
    RecyclerView f_recyclerView;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoading = false;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    String pro_img;
    /**
     * View-type codes supplied by the caller; getItemViewType returns them, and onCreateViewHolder
     * and Featured_holder compare against them.
     */
    private int TYPE_HEADER;
    private int TYPE_ITEM;
    public App_Detail app_detail = new App_Detail();
    public App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();


    /**
     * Builds the adapter without slider images.
     */
    public Featured_DataAdapter(Context context, RecyclerView f_recyclerView, ArrayList<Fdataobject> featured, int TYPE_HEADER, int TYPE_ITEM) {
        this.context = context;
        this.f_recyclerView = f_recyclerView;
        this.featured = featured;
        this.TYPE_HEADER = TYPE_HEADER;
        this.TYPE_ITEM = TYPE_ITEM;
        // Must run before holders are created, because Featured_holder reads fontcolor from
        // app_detail.
        app_detail = app_detail_mapper.lastrow();

        // The cast expects the RecyclerView to already have a StaggeredGridLayoutManager; any
        // other manager throws ClassCastException.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) f_recyclerView.getLayoutManager();
        f_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = staggeredGridLayoutManager.getItemCount();
                lastVisibleItem = staggeredGridLayoutManager.findLastVisibleItemPositions(null)[0];
                // Example: with 11 rows and the first span's last visible position at 6, 11 <= 6 +
                // 5 holds, so one request fires and isLoading blocks any further request.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Set even without a listener, so a listener registered later gets no call
                    // until setLoaded runs.
                    isLoading = true;
                }
            }
        });
    }

    /**
     * Same as the other constructor, but also keeps the slider images for the header.
     */
    public Featured_DataAdapter(Context context, RecyclerView f_recyclerView, ArrayList<Fdataobject> featured,ArrayList<SliderObject> slider_Object, int TYPE_HEADER, int TYPE_ITEM) {
        this.context = context;
        this.f_recyclerView = f_recyclerView;
        this.featured = featured;
        this.slider_Object = slider_Object;
        this.TYPE_HEADER = TYPE_HEADER;
        this.TYPE_ITEM = TYPE_ITEM;
        app_detail = app_detail_mapper.lastrow();

        final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) f_recyclerView.getLayoutManager();
        System.out.println("XXXXXXXXXXXXXXXSLIDER_IMAGES :" + slider_Object.size());
        f_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = staggeredGridLayoutManager.getItemCount();
                lastVisibleItem = staggeredGridLayoutManager.findLastVisibleItemPositions(null)[0];
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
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
        // Only position 0 is the header; every other position is a product card.
        if (position == 0) {
            return TYPE_HEADER;

        }
        return TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        // Rows map to featured.get(i - 1). For example, 10 entries give a header plus rows for
        // entries 0 to 9.
        return featured.size() + 1;
    }

    @Override
    public Featured_holder onCreateViewHolder(ViewGroup parent, int i) {
        Featured_holder holder = null;
        // The item code inflates the product card and the header code inflates the slider layout.
        if (i == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.featured_data, parent, false);
            holder = new Featured_holder(view, i);

        } else if (i == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slidercustomlayout, parent, false);
            holder = new Featured_holder(view, i);

        }
        return holder;
    }

    /**
     * Every slide added bumps this counter, e.g. 3 slides leave it at 4.
     */
    int PAGE = 1;

    public class Featured_holder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView description;
        public TextView price;
        public TextView discount;
        public LinearLayout featured_layout;
        public LinearLayout discount_ribbon;
        public TextView pname;
        public RatingBar stars;
        RecyclerView recyclerView;
        public SliderLayout mDemoSlider;
        /**
         * Set to 1 for item holders and left at 0 for header holders; onBindViewHolder compares
         * this value with TYPE_ITEM and TYPE_HEADER to decide what to bind.
         */
        public int view_type;

        public Featured_holder(View view, int viewtype) {
            super(view);
            // Only item holders look up the card views; in a header holder these fields stay null.
            if (viewtype == TYPE_ITEM) {
                image = (ImageView) itemView.findViewById(R.id.featured_image);
                name = (TextView) itemView.findViewById(R.id.featured_name);
                // All three text colours come from fontcolor, so a colour string that cannot be
                // parsed throws while the holder is being created.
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
                view_type = 1;
            } else if (viewtype == TYPE_HEADER) {
                mDemoSlider = (SliderLayout) view.findViewById(R.id.slider);
            }
        }

    }

    @Override
    public void onBindViewHolder(final Featured_holder holder, final int i) {
        if (holder.view_type == TYPE_ITEM) {
            // Any exception during binding, such as a non-numeric id or rating, is printed, and
            // the rest of this row's binding is skipped.
            try {
                Typeface heading_font = Typeface.createFromAsset(context.getAssets(), "fonts/ModelFonts.otf");
                Typeface heading_font1 = Typeface.createFromAsset(context.getAssets(), "fonts/Bold_demo.otf");
                // The product name is followed by the brand in brackets; for example, product Sofa
                // and brand Oak show as Sofa (Oak).
                holder.name.setText(featured.get(i - 1).getP_name() + " (" + featured.get(i - 1).getB_name() + ")");
                holder.pname.setText(featured.get(i - 1).getP_name());
                holder.pname.setTypeface(heading_font);
                holder.name.setTypeface(heading_font);

                String discount = featured.get(i - 1).getDiscount();
                // This is an exact string match, so a discount of 0.0 still shows the ribbon,
                // while 15 shows as 15 % off.
                if (discount.equals("0")) {
                    holder.discount_ribbon.setVisibility(View.GONE);
                } else {
                    holder.discount_ribbon.setVisibility(View.VISIBLE);
                    holder.discount.setText(discount+" % off ");
                }

                // No discount shows the regular price, any other the discounted one.
                if (discount.equals("0")) {
                    holder.price.setText("Rs." + featured.get(i - 1).getP_price());
                } else {
                    holder.price.setText("Rs." + featured.get(i - 1).getDiscounted_price());
                }
                String f_image = featured.get(i - 1).getImage();

                // Images are cached in memory and on disk, with stub, error and empty drawables
                // shown while loading, on failure and for an empty URI.
                DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .showImageOnFail(R.drawable.ic_error)
                        .showImageOnLoading(R.drawable.ic_stub)
                        .showImageForEmptyUri(R.drawable.ic_empty)
                        .build();
                ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                        .defaultDisplayImageOptions(defaultOptions).build();
                // The shared loader is initialised again on every card bind, before the product
                // image is displayed.
                ImageLoader.getInstance().init(config);
                ImageLoader.getInstance().displayImage(f_image, holder.image);

                holder.description.setText(featured.get(i - 1).getC_name());
                holder.description.setTypeface(heading_font1);
                // the product id is kept as the view id and read back on click
                holder.featured_layout.setId(Integer.parseInt(featured.get(i - 1).getP_id()));
                // The rating string is parsed as a float; for example, 4.5 fills four and a half
                // stars.
                holder.stars.setRating(Float.parseFloat(featured.get(i - 1).getRatings()));


                holder.featured_layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Reads the pname view, which holds the bare product name without the
                        // brand.
                        pro_name = String.valueOf(holder.pname.getText());
                        pro_id = String.valueOf(v.getId());

                        // Reads the image through the position captured at bind time.
                        pro_img = featured.get(i - 1).getImage();

                        Intent in = new Intent(context, Product_details.class);
                        // FLAG_ACTIVITY_NEW_TASK lets the detail screen start even when the
                        // context is not an activity.
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("proid", pro_id);
                        in.putExtra("proname", pro_name);
                        in.putExtra("proimg", pro_img);
                        context.startActivity(in);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (holder.view_type == TYPE_HEADER) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // a header holder's slider is filled on its first bind, while it is not yet full span
            if (!layoutParams.isFullSpan()) {
                // Makes the header span every column of the staggered grid.
                layoutParams.setFullSpan(true);
                // Each slider entry's product image becomes one DefaultSliderView, so an empty
                // list adds no slides.
                for (int j = 0; j < slider_Object.size(); j++) {
                    DefaultSliderView sliderView = new DefaultSliderView(context);

                    sliderView.image(slider_Object.get(j).getProduct_image());

                    holder.mDemoSlider.addSlider(sliderView);

                    PAGE += 1;
                }
                // Places the page indicator centred at the bottom of the slider.
                holder.mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            }


        }

    }

    /**
     * Call this once a requested page has been added, so that the scroll listener can request the
     * next one.
     */
    public void setLoaded() {
        isLoading = false;
    }
}
