/*
 * Shows one intro page: an image and a title whose resource ids are passed in through newInstance
 * and read back when the view is built.
 */
package me.ralsarel.activity.intro;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.ralsarel.R;

public class IntroPageFragment extends Fragment {

    ImageView image;
    TextView title;

    /**
     * The ids travel in the arguments bundle, which the framework keeps when it recreates the
     * fragment, so the page can rebuild its view without this factory.
     */
    public static IntroPageFragment newInstance(int imageId, int title) {
        Bundle args = new Bundle();
        args.putInt("image", imageId);
        args.putInt("title", title);
        IntroPageFragment fragment = new IntroPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is not yet attached; the host adds it.
        View root = inflater.inflate(R.layout.fragment_intro_page, container, false);
        image = (ImageView) root.findViewById(R.id.imageView);
        title = (TextView) root.findViewById(R.id.title);
        Bundle bundle = getArguments();
        int imageResource = bundle.getInt("image");
        int titleText = bundle.getInt("title");
        image.setImageResource(imageResource);
        title.setText(titleText);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
