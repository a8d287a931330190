/*
 * Inflates the pageviewer layout inside a platform (not support-library) Fragment and keeps its
 * ViewPager, printing fixed debug markers to standard output along the way.
 */
package evrerex.storeid.thirteen.UX.Fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import evrerex.storeid.thirteen.Models.Product_imagesDataobject;
import evrerex.storeid.thirteen.R;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class Imageviewer extends Fragment {
    ViewPager viewpager = null;

    ArrayList<Product_imagesDataobject> pdlistimage1 = new ArrayList<Product_imagesDataobject>();
    /**
     * Not a copy: both fields name the same list object, so a change made through either one is
     * seen through the other.
     */
    ArrayList<Product_imagesDataobject> pdlistimage2 = pdlistimage1;
    CirclePageIndicator indicater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Prints through pdlistimage2, which shows the shared pdlistimage1 contents.
        System.out.println("!W#E$R:09=" + this.pdlistimage2);
        // Inflate the layout for this fragment
        ViewGroup detail_frag = (ViewGroup) inflater.inflate(R.layout.pageviewer, container, false);
        System.out.println("!W#E$R:08 ");
        viewpager = (ViewPager) detail_frag.findViewById(R.id.viewpager);
        System.out.println("!W#E$R:07 ");

        return detail_frag;
    }
}
