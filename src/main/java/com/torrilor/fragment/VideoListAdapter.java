/*
 * Binds the fragment's shared ItemChange list to card rows that show a thumbnail and a title, and
 * opens DetailsVideo for the tapped row. The list is held by reference, so rows the fragment
 * appends or clears appear after it calls notifyDataSetChanged, and getItemCount always reads the
 * current size.
 */
package com.torrilor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrilor.DetailsVideo;
import com.torrilor.R;
import com.torrilor.response.listView.ItemChange;

import java.util.List;

class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.MyViewHolder> {
    List<ItemChange> items;
    public static final String TAG = VideoListAdapter.class.getSimpleName();
    Activity listActivity;

    public VideoListAdapter(Activity activity, List<ItemChange> setAddValues) {
        this.listActivity = activity;
        this.items = setAddValues;

    }

    @NonNull
    @Override
    public VideoListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_details_list, parent, false);
        return new VideoListAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoListAdapter.MyViewHolder holder, final int position) {
        // Only a non-null URL longer than 4 characters is loaded; a null, empty or shorter value
        // shows the app logo. Glide also shows the logo while loading and on error.
        if (items.get(position).getUrl() != null && !items.get(position).getUrl().isEmpty() &&
                items.get(position).getUrl().length() > 4) {
            Glide.with(listActivity)
                    .load(items.get(position).getUrl())
                    .placeholder(R.mipmap.app_logo)
                    .error(R.mipmap.app_logo)
                    .into(holder.iv_video);
        } else {
            Glide.with(listActivity)
                    .load(R.mipmap.app_logo)
                    .placeholder(R.mipmap.app_logo)
                    .error(R.mipmap.app_logo)
                    .into(holder.iv_video);
        }
        // A null or empty title falls back to the fixed default name.
        if (items.get(position).getTitle() != null && !items.get(position).getTitle().isEmpty()) {
            holder.tv_video_name.setText("" + items.get(position).getTitle());
        }else{
            holder.tv_video_name.setText("SRIPURAM");
        }

        holder.cv_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video id and the title are passed as extras under these keys; the string
                // concatenation turns a null id or title into the text "null".
                listActivity.startActivity(new Intent(listActivity, DetailsVideo.class)
                        .putExtra("TAG_VIDEO_URL", "" + items.get(position).getVideoId())
                        .putExtra("TAG_VIDEO_NAME", "" + items.get(position).getTitle()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_video;
        TextView tv_video_name, tv_duration;
        CardView cv_list;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cv_list = itemView.findViewById(R.id.cv_list);
            iv_video = itemView.findViewById(R.id.iv_video);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            tv_video_name = itemView.findViewById(R.id.tv_video_name);

        }
    }
}
