/*
 * Shows the home screen's categories in a two-column grid, each cell with the category image
 * scaled to fit and its title. A tap on the cell's root layout passes the category's segue code,
 * id and title to the host's Callback, which decides what to open. The grid manager is built in
 * the constructor and installed on attach, and taps made before setCallback is called are dropped.
 */
package tr.brirovex.trekinturkey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.Category;

/**
 * Home screen category grid: each cell shows the category's image and title. A tap reports the
 * category's segue code, its id and its title.
 */
public class MainCategoryGridAdapter extends RecyclerView.Adapter<MainCategoryGridAdapter.SettingHolder> {

    /**
     * Each cell takes one span, so 5 categories fill rows of 2, 2 and 1.
     */
    private static final int SPAN_COUNT = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    private GridLayoutManager mLayoutManager;
    private List<Category> mCategoryList;
    private RecyclerView mRecyclerView;
    /**
     * Null until setCallback is called, and the click handler checks for that.
     */
    private Callback mCallback;
    private static final int RESOURCE = R.layout.item_main_category_grid;

    public MainCategoryGridAdapter(final Context context, List<Category> categoryList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutManager = new GridLayoutManager(context, SPAN_COUNT, RecyclerView.VERTICAL, false);
        // The list is kept by reference, so the host refills it and then notifies the adapter.
        mCategoryList = categoryList;
    }

    @NonNull
    @Override
    public SettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(RESOURCE, parent, false);
        return new SettingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SettingHolder holder, int position) {

        final Category data = mCategoryList.get(position);
        // The same getter feeds both the cell and the callback, so the title that is shown always
        // matches the one that is reported.
        holder.tvTitle.setText(data.getcTitle());

        // centerInside shrinks a large image to fit the cell without cropping it and never
        // enlarges a small one.
        Glide.with(mContext)
                .load(data.getcImage())
                .centerInside()
                .placeholder(R.drawable.app_logo)
                .into(holder.ivImage);

        // The listener is replaced on every bind and captures this cell's Category, so a recycled
        // holder reports its current category.
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    // The segue code picks the screen; the id and title become its extras.
                    mCallback.onMenuSelect(data.getcPrepareSeque(), data.getcId(), data.getcTitle());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Read on every layout pass, so a refilled list shows its new size after the host notifies
        // the adapter.
        return mCategoryList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Setting the adapter on a RecyclerView triggers this callback, which installs the
        // two-column grid so that the host does not have to.
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public class SettingHolder extends RecyclerView.ViewHolder {

        public ImageView ivImage;
        public TextView tvTitle;
        public LinearLayout llRootButton;

        public SettingHolder(@NonNull View itemView) {
            super(itemView);
            llRootButton = itemView.findViewById(R.id.llRootButton);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * segue is the code the home screen dispatches on; id and title go to the opened screen as its
     * "extra.Id" and "extra.Title".
     */
    public interface Callback {

        void onMenuSelect(String segue, String id, String title);

    }
}
