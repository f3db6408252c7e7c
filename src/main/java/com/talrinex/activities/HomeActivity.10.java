package com.talrinex.activities;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.Faq;
import com.talrinex.data.MasterCropData;
import com.talrinex.data.Prompt;
import com.talrinex.network.DroidListener;
import com.talrinex.utilities.InternetConnection;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements InitInterface, DroidListener {
    /**
     * These are one-element holders for the crop picked in the add-crop list. Index 0 is written
     * by AddCropAdapter, and both arrays are reset to a blank entry when a prompt chip is tapped.
     */
    String[] cropId = new String[1];
    String[] cropName = new String[1];
    /**
     * Static reference used by the adapters below as the context for toasts, strings and dialogs.
     */
    public static HomeActivity homeActivity;

    ImageView ivCropAi, ivFaqImage;
    TextView tvRightMessage, tvFaqRightMessage, tvFaqTextView, tvCropTextAi;
    LinearLayout llSelectedCrop, llCropView;
    RelativeLayout rlFaqTextView, rlFaqVideoView, rlFaqYtVideoView;
    RoundedImageView ivFaqVideoIcon, ivFaqYtVideoIcon;
    LinearLayout llAiLoading;


    RelativeLayout llDateView;
    TextView tvTitleText;

    RecyclerView rcvAddCrop;


    /**
     * Lists the user's crops as circles. A row with crop id "0" acts as the add-crop button, and
     * status "1" marks the crop whose AI banner is shown.
     */
    public class SelectCropAdapter extends RecyclerView.Adapter<SelectCropAdapter.ViewHolder> {
        List<MasterCropData> listdata;

        public SelectCropAdapter(List<MasterCropData> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_history_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Listeners capture the bound position. They stay correct only because every list
            // change is followed by notifyDataSetChanged, which rebinds all rows.
            try {

                holder.tvTitle.setText(listdata.get(position).getDisplay_name());

                holder.llCropView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Crop id "0" marks the add-crop entry. Tapping it opens the
                                // add-crop dialog only when a connection is present and otherwise
                                // shows a toast.
                                if (listdata.get(position).getCrop_id().equalsIgnoreCase("0")) {
                                    if (InternetConnection.checkConnection(homeActivity)) {
                                        showAddCropDialog();
                                    } else {
                                        Toast.makeText(homeActivity, "" + homeActivity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    for (int i = 0; i < listdata.size(); i++) {
                                        // Selection matches on crop id rather than position. Rows
                                        // that share an id all become status "1"; every other row
                                        // is set to "0".
                                        if (listdata.get(position).getCrop_id().equalsIgnoreCase(listdata.get(i).getCrop_id())) {
                                            listdata.get(i).setStatus("1");
                                        } else {
                                            listdata.get(i).setStatus("0");
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        });


                ViewGroup.LayoutParams params = holder.ivCrop.getLayoutParams();
                // The add-crop entry keeps its image's own width at a height of 42sdp. A real crop
                // gets a fixed 42sdp square with a circle background.
                if (listdata.get(position).getCrop_id().equalsIgnoreCase("0")) {
                    holder.ivCrop.setImageResource(R.mipmap.no_crops);
                    holder.ivCrop.setBackground(null);
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = (int) holder.itemView.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._42sdp);

                } else {
                    params.width = (int) holder.itemView.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._42sdp);
                    params.height = (int) holder.itemView.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._42sdp);

                    Functions.setSelectedCrop(listdata.get(position).getCrop_id(), holder.ivCrop);
                    holder.ivCrop.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_shape_dark_grey));
                    // Binding a selected row also fills the activity-level banner and AI icon.
                    // This repeats on every rebind and recycle, not only on the tap.
                    if (listdata.get(position).getStatus().equalsIgnoreCase("1")) {
                        llSelectedCrop.setVisibility(View.VISIBLE);
                        tvCropTextAi.setText(listdata.get(position).getDisplay_name() + " " + homeActivity.getString(R.string.str_ai_phasal_salah));
                        Functions.setSelectedCrop(listdata.get(position).getCrop_id(), ivCropAi);
                        holder.ivCrop.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_shape_app_border));
                    }
                }
                holder.ivCrop.setLayoutParams(params);
                // Called on every bind, so each bound row scrolls the screen again.
                setScrollBottomView();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llCropView;
            TextView tvTitle;
            ImageView ivCrop;

            public ViewHolder(View itemView) {
                super(itemView);
                llCropView = (LinearLayout) itemView.findViewById(R.id.llCropView);
                this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                this.ivCrop = (ImageView) itemView.findViewById(R.id.ivCrop);
            }
        }
    }

    /**
     * Lists FAQ questions. The selected one, with status "1", has its answer drawn into the shared
     * panels as text, image, video or YouTube video.
     */
    public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {
        private final List<Faq> faqList;

        public FaqAdapter(List<Faq> faqList) {
            this.faqList = faqList;
        }

        @Override
        public FaqAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FaqAdapter.ViewHolder holder, int position) {
            holder.questionText.setText(faqList.get(position).getQuestion());

            holder.llMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < faqList.size(); i++) {
                        // FAQ selection matches on position, so exactly one row gets status "1"
                        // even when two questions have the same text.
                        if (i == position) {
                            faqList.get(i).setStatus("1");
                        } else {
                            faqList.get(i).setStatus("0");
                        }
                    }
                    notifyDataSetChanged();
                }
            });


            // Every FAQ item needs a non-null status and type, because equalsIgnoreCase is called
            // on both. Status "1" means selected; any other value means unselected.
            if (faqList.get(position).getStatus().equalsIgnoreCase("1")) {
                tvFaqRightMessage.setVisibility(View.VISIBLE);
                tvFaqRightMessage.setText("" + faqList.get(position).getQuestion());
                android.util.Log.e("meta", "MetaData:  " + faqList.get(position).getMetadata());
                // Each known type shows exactly one of the four answer panels and hides the other
                // three. An unknown type changes no panel but is still highlighted as selected.
                if (faqList.get(position).getType().equalsIgnoreCase("text")) {

                    rlFaqTextView.setVisibility(View.VISIBLE);
                    ivFaqImage.setVisibility(View.GONE);
                    rlFaqYtVideoView.setVisibility(View.GONE);
                    rlFaqVideoView.setVisibility(View.GONE);
                    tvFaqTextView.setText("" + faqList.get(position).getDescription());

                } else if (faqList.get(position).getType().equalsIgnoreCase("image")) {

                    rlFaqTextView.setVisibility(View.GONE);
                    ivFaqImage.setVisibility(View.VISIBLE);
                    rlFaqYtVideoView.setVisibility(View.GONE);
                    rlFaqVideoView.setVisibility(View.GONE);
                    GlideApp.with(TalriNex.getInstance())
                            .load(faqList.get(position).getMetadata())
                            .placeholder(Functions.imageProgressLoader())
                            .into(ivFaqImage);
                } else if (faqList.get(position).getType().equalsIgnoreCase("audio")) {
                    tvFaqTextView.setText("Audio sune...");

                } else if (faqList.get(position).getType().equalsIgnoreCase("video")) {
                    rlFaqTextView.setVisibility(View.GONE);
                    ivFaqImage.setVisibility(View.GONE);
                    rlFaqYtVideoView.setVisibility(View.GONE);
                    rlFaqVideoView.setVisibility(View.VISIBLE);
                    // The metadata is appended to the media host as a path. The same url is
                    // captured by the click listener below, so the thumbnail and the player use
                    // one address.
                    String url = "https://media.example/" + faqList.get(position).getMetadata();

                    GlideApp
                            .with(TalriNex.getInstance())
                            .load(url)
                            .centerCrop()
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(ivFaqVideoIcon);


                    rlFaqVideoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Functions.shortVideoPlayDialog(homeActivity, faqList.get(position).getQuestion(), url);
                        }
                    });

                } else if (faqList.get(position).getType().equalsIgnoreCase("yt_video")) {

                    rlFaqTextView.setVisibility(View.GONE);
                    ivFaqImage.setVisibility(View.GONE);
                    rlFaqYtVideoView.setVisibility(View.VISIBLE);
                    rlFaqVideoView.setVisibility(View.GONE);
                    String youtubeVideoThumb = "https://img.youtube.com/vi/" + faqList.get(position).getMetadata() + "/0.jpg";

                    GlideApp
                            .with(TalriNex.getInstance())
                            .load(youtubeVideoThumb)
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(ivFaqYtVideoIcon);

                    rlFaqYtVideoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Functions.youtubeVideoPlayDialog(homeActivity, faqList.get(position).getDescription(), "https://www.youtube.com/watch?v=" + faqList.get(position).getMetadata());
                        }
                    });

                }
                holder.questionText.setTextColor(getResources().getColor(R.color.bunai_yes));
                holder.llMainView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.round_tips_view));
            } else {
                holder.questionText.setTextColor(getResources().getColor(R.color.ekad));
                holder.llMainView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.round));
            }

            setScrollBottomView();
        }

        @Override
        public int getItemCount() {
            return faqList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView questionText;
            LinearLayout llMainView;

            ViewHolder(View itemView) {
                super(itemView);
                questionText = itemView.findViewById(R.id.question_text);
                llMainView = itemView.findViewById(R.id.llMainView);
            }
        }
    }

    /**
     * Numbered prompt chips. Tapping one records it as selected, echoes the question and hides the
     * loader after a delay according to its action type.
     */
    public class ChipAdapter extends RecyclerView.Adapter<ChipAdapter.ChipViewHolder> {

        public class ChipViewHolder extends RecyclerView.ViewHolder {

            TextView userMessage, tvNo;
            RoundedImageView ivAiIcon;

            LinearLayout llMainView;

            public ChipViewHolder(View v) {
                super(v);
                tvNo = (TextView) v.findViewById(R.id.tvNo);
                userMessage = (TextView) v.findViewById(R.id.userMessage);
                ivAiIcon = (RoundedImageView) v.findViewById(R.id.ivAiIcon);
                llMainView = (LinearLayout) v.findViewById(R.id.llMainView);
            }
        }

        List<Prompt> promptList;

        public ChipAdapter(List<Prompt> messageList) {
            promptList = messageList;
        }

        @Override
        public ChipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chip_item_message, parent, false);
            return new ChipViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ChipViewHolder holder, int position) {

            // The visible number is one-based. Position 0 shows "1. ", and the question text gets
            // a leading space.
            holder.tvNo.setText("" + (position + 1) + ". ");
            holder.userMessage.setText(" " + promptList.get(position).getQuestion());
            if (promptList.get(position).getActionType().equalsIgnoreCase("roktham_info")) {
                holder.ivAiIcon.setImageResource(R.mipmap.aid);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("post_question")) {
                holder.ivAiIcon.setImageResource(R.mipmap.aik);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("expert")) {
                holder.ivAiIcon.setImageResource(R.mipmap.aie);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("community")) {
                holder.ivAiIcon.setImageResource(R.mipmap.aic);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("weather_info")) {
                holder.ivAiIcon.setImageResource(R.mipmap.aiw);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("expert_helpline")) {
                holder.ivAiIcon.setImageResource(R.mipmap.aip);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("reward_info")) {
                holder.ivAiIcon.setImageResource(R.mipmap.air);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("income_increase_info")) {
                holder.ivAiIcon.setImageResource(R.mipmap.aiv);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("faq")) {
                // An action type that matches none of these leaves the icon untouched, so a
                // recycled view keeps the icon from its previous row.
                holder.ivAiIcon.setImageResource(R.mipmap.aiq);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player call receives a blank first argument and a new ImageView that is
                    // not attached to any layout.
                    Functions.setAiAudioPlayer("", new ImageView(homeActivity));
                    setLoadingVisibleAnim(llAiLoading);
                    // Each prompt tap swaps in fresh one-element arrays holding a blank entry.
                    // Index 0 therefore stays valid, and a crop chosen earlier in the add-crop
                    // list no longer shows in these fields.
                    cropId = new String[]{""};
                    cropName = new String[]{""};
                    for (int i = 0; i < promptList.size(); i++) {
                        if (i == position) {
                            promptList.get(i).setStatus("1");
                        } else {
                            promptList.get(i).setStatus("0");
                        }
                    }

                    tvRightMessage.setVisibility(View.VISIBLE);
                    tvRightMessage.setText("" + promptList.get(position).getQuestion());


                    // Handler() binds to the looper of the calling thread, here the UI thread.
                    // After 999 ms the loader is hidden and handed the action type, which is read
                    // from the list at that moment rather than at tap time.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String name = promptList.get(position).getActionType();
                            setLoadingGoneAnim(llAiLoading, name);
                        }
                    }, 999);


                    // The full rebind repaints every chip so that only the tapped one keeps the
                    // orange style. The bound listeners rely on it, because each one captured its
                    // position at bind time.
                    notifyDataSetChanged();


                }
            });

            if (promptList.get(position).getStatus().equalsIgnoreCase("1")) {
                holder.tvNo.setTextColor(getResources().getColor(R.color.white));
                holder.userMessage.setTextColor(getResources().getColor(R.color.white));
                holder.llMainView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.rounded_orange_corner));
            } else {
                holder.tvNo.setTextColor(getResources().getColor(R.color.ekad));
                holder.userMessage.setTextColor(getResources().getColor(R.color.ekad));
                holder.llMainView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.faq_item_background));
            }

            setScrollBottomView();
        }

        @Override
        public int getItemCount() {
            return promptList.size();
        }


    }


    /**
     * Crop picker for adding a crop. The selected row, with status "1", switches the screen to
     * sowing-date entry and records the crop in cropId and cropName.
     */
    public class AddCropAdapter extends RecyclerView.Adapter<AddCropAdapter.ViewHolder> {
        List<MasterCropData> listdata;

        public AddCropAdapter(List<MasterCropData> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_add_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                Functions.setSelectedCropName(listdata.get(position).getCrop_id(), holder.ivCrop, holder.tvCropTitle);

                holder.llCropView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i < listdata.size(); i++) {
                                    if (listdata.get(position).getCrop_id().equalsIgnoreCase(listdata.get(i).getCrop_id())) {
                                        listdata.get(i).setStatus("1");
                                    } else {
                                        listdata.get(i).setStatus("0");
                                    }
                                }
                                notifyDataSetChanged();


                            }
                        });

                // A selected crop hides the crop list and shows the sowing-date view, with the
                // title switched to the date prompt.
                if (listdata.get(position).getStatus().equalsIgnoreCase("1")) {

                    tvTitleText.setText(getResources().getString(R.string.str_apni_buvay_ki_date_darj_kare));
                    rcvAddCrop.setVisibility(View.GONE);
                    llDateView.setVisibility(View.VISIBLE);
                    // The crop id and name are stored while binding, not on click. So they hold
                    // whichever status "1" row was bound last, which follows the rebind that
                    // notifyDataSetChanged triggers.
                    cropId[0] = listdata.get(position).getCrop_id();
                    cropName[0] = listdata.get(position).getDisplay_name();
                    Functions.setSelectedCrop(listdata.get(position).getCrop_id(), ivCropAi);
                    holder.llCropView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.round_view_organge));
                } else {
                    holder.llCropView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.round_view));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivCrop;
            TextView tvCropTitle;
            LinearLayout llCropView;

            public ViewHolder(View itemView) {
                super(itemView);
                this.ivCrop = (ImageView) itemView.findViewById(R.id.ivCrop);
                this.tvCropTitle = (TextView) itemView.findViewById(R.id.tvCropTitle);
                llCropView = (LinearLayout) itemView.findViewById(R.id.llCropView);
            }
        }
    }


}
