/*
 * Shows the product search screen: onCreateView inflates the layout, getViewsById finds the views
 * and styles them from the newest app-detail row, a ProductFragmentController is created for the
 * result list, and setFunctionsToViews adds the two search triggers. The Go button and the Enter
 * key each read the trimmed search text and build a new ProductFragmentController with it, a
 * Bundle whose TAG says which trigger fired, the currently focused view and the same recycler
 * view. getViewsById must run before the controller and listeners, since they use the fields it
 * sets.
 */
package evrerex.storeid.thirteen.UX.Fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import evrerex.storeid.thirteen.Controllers.ProductFragmentController;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Internet_Connection_Files.Service_handler;
import evrerex.storeid.thirteen.Models.Fdataobject;
import evrerex.storeid.thirteen.R;

public class Products_Fragment extends Fragment {

    ViewGroup search_frag;
    LinearLayout searchlayoutBg;
    public RecyclerView s_recyclerView;
    Fdataobject datao = new Fdataobject();
    Service_handler sh = new Service_handler();
    Button go;
    EditText search_box;
    String s_keyword;
    LinearLayout search_top;
    App_Detail app_detail;


    public Products_Fragment() {
        // Required empty public constructor
    }
    public static Products_Fragment newInstance() {
        return new Products_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        search_frag = (ViewGroup) inflater.inflate(R.layout.product_fragment, container, false);
        getViewsById();

        // Built after getViewsById so s_recyclerView is already set; it is given the application
        // context rather than the activity.
        new ProductFragmentController(this, getActivity().getApplicationContext(), s_recyclerView);

        //*******Setting Tags to the Views to differentiate them in a classs*****
        setFunctionsToViews();
        //*******Setting Tags to the Views to differentiate them in a classs*****
        return search_frag;
    }

    private void getViewsById() {
        searchlayoutBg = (LinearLayout)search_frag.findViewById(R.id.searchFragmentBg);
        app_detail = new App_Detail();
        App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();
        app_detail = app_detail_mapper.lastrow();

        Typeface heading_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/ModelFonts.otf");
        Typeface heading_font1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/Bold_demo.otf");

        s_recyclerView = (RecyclerView) search_frag.findViewById(R.id.search_recycler_view);
        go = (Button) search_frag.findViewById(R.id.go);
        go.setTypeface(heading_font1 );
        // signin_bg_color and button_bg_color go through Color.parseColor, which throws on a
        // string that is not a colour, so a bad stored value makes view creation fail.
        searchlayoutBg.setBackgroundColor(Color.parseColor(app_detail.signin_bg_color));
        go.setBackgroundColor(Color.parseColor(app_detail.button_bg_color));

        search_box = (EditText) search_frag.findViewById(R.id.search_box);
        search_box.setTypeface(heading_font);
        search_top = (LinearLayout) search_frag.findViewById(R.id.search_top);
        search_top.setBackgroundColor(Color.parseColor(app_detail.signin_bg_color));

    }


    private void setFunctionsToViews() {

        search_box.setMaxLines(1);

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_box.setMaxLines(1);
                // Trimmed, so a keyword of only spaces becomes an empty string, which is still
                // passed to the controller.
                s_keyword = search_box.getText().toString().trim();
                // getContext is cast to Activity, so the host must be an Activity; the focused
                // view can be null when nothing has focus.
                View view = ((Activity) getContext()).getCurrentFocus();
                Bundle bundle = new Bundle();
                bundle.putString("TAG", "GO");
                System.out.println("XXXXXXXXXXXXXXXXXXonCLICK_OF_GO:" + bundle);

                new ProductFragmentController(s_keyword, bundle, view, s_recyclerView, getContext());

            }
        });

        search_box.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                search_box.setMaxLines(1);
                s_keyword = search_box.getText().toString().trim();
                View currentfocus = ((Activity) getContext()).getCurrentFocus();

                // Only Enter searches, and only on ACTION_UP, so one press sends one search rather
                // than two. Returning true for both its down and up events consumes Enter so the
                // box never receives it, while other keys return false and are typed normally.
                if(keyCode == KeyEvent.KEYCODE_ENTER){
                    if(event.getAction() == KeyEvent.ACTION_UP) {
                        Bundle bundle = new Bundle();
                        bundle.putString("TAG", "Search_box");
                        System.out.println("XXXXXXXXXXXXXXXXXXonCLICK_OF_SearchBOX:" + bundle);

                        new ProductFragmentController(s_keyword, bundle, currentfocus, s_recyclerView, getContext());
                    }
                    return true;

                }
                return  false;
            }
        });
    }
}
