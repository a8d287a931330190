/*
 * Pages through a product's images, inflating one image_viewer page per Product_imagesDataobject
 * and loading its URL through the Universal Image Loader. Each page is its own key:
 * instantiateItem adds the inflated view to the container and returns it, isViewFromObject matches
 * by identity, and destroyItem removes that same view.
 */
package evrerex.storeid.thirteen.Adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import evrerex.storeid.thirteen.Models.Product_imagesDataobject;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.Fragments.Imageviewer;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class ImageAdapter extends PagerAdapter {

    Imageviewer imageviewer;
    Context context;
    private LayoutInflater inflater;
    /**
     * img and f_image hold only the most recently instantiated page's view and URL; each page's
     * image is loaded into its own view.
     */
    ImageView img;
    ArrayList<Product_imagesDataobject> pdlistimage;
    String f_image;
    public ImageAdapter(Context context, ArrayList<Product_imagesDataobject> pdlistimage) {
        System.out.println("XXXXXXXXX we are in ImageAdapter="+pdlistimage);
        this.context=context;
        this.pdlistimage = pdlistimage;
        // The inflater is taken from the system service once and reused for every page.
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        System.out.println("XXXXXX Image count="+pdlistimage.size());
        // One page per list entry; an empty list gives no pages.
        return pdlistimage.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Identity check works because instantiateItem returns the page view itself as the key.
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        System.out.println("XXXXXXXXX we are in object instantiate ");
        View viewItem = inflater.inflate(R.layout.image_viewer, container, false);
        img = (ImageView) viewItem.findViewById(R.id.pics);
        // FIT_XY stretches the image to fill the view on both axes, ignoring its aspect ratio.
        img.setScaleType(ImageView.ScaleType.FIT_XY);

        // Only product_image1 of each entry is shown, one entry per page.
        f_image = pdlistimage.get(position).getProduct_image1();
        System.out.println("f_image after getting images="+f_image);


        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.context)
                .defaultDisplayImageOptions(options)
                .build();

        ImageLoader.getInstance().init(config);
        ImageLoader.getInstance().displayImage(f_image,img);

        // PagerAdapter does not attach the page itself, so it must be added here; destroyItem
        // detaches it again.
        container.addView(viewItem);

        return viewItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because every key is the View returned by instantiateItem.
        container.removeView((View) object);
    }
}
