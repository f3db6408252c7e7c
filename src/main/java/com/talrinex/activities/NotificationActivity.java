/*
 * Shows the notifications saved in the local database as a vertical list, or a placeholder text
 * when there are none. onCreate prepares preferences and the database before init. init reads
 * every row from remoteNotificationDao, hands the list to the inner NotificationAdapter, and sets
 * the placeholder's visibility. setListener then wires the back button. The adapter binds title,
 * message and date for each row; a tap sets that item's status to "0" in memory and redraws the
 * list.
 */
package com.talrinex.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.data.RemoteNotificationData;
import com.talrinex.database.AppDatabase;
import com.talrinex.views.Log;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends AppCompatActivity implements InitInterface {
    AppCompatTextView txtTitle, tvNoDataAvailable;
    ImageView imgBack;
    RecyclerView rcvNotification;
    AppDatabase appDatabase;
    SharedPreferences sharedPreferences;
    List<RemoteNotificationData> remoteNotificationData = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        sharedPreferences = getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(this);
        // Paired with Functions.setAudioView in onDestroy for this screen.
        Functions.setAudioFeature(this, "notification");
        init();
        setListener();
    }

    @Override
    public void init() {
        txtTitle = (AppCompatTextView) findViewById(R.id.txtTitle);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        tvNoDataAvailable = (AppCompatTextView) findViewById(R.id.tvNoDataAvailable);
        tvNoDataAvailable.setVisibility(View.GONE);

        rcvNotification = (RecyclerView) findViewById(R.id.rcvNotification);
        rcvNotification.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The query runs on the main thread during init. The list is read once, so rows added
        // later appear only when the screen is created again.
        remoteNotificationData = appDatabase.remoteNotificationDao().getAllData();
        Log.v("remoteNotificationData:", "" + remoteNotificationData.size());
        NotificationAdapter adaptor = new NotificationAdapter(remoteNotificationData);
        rcvNotification.setAdapter(adaptor);

        // Visibility is decided from the size at load time only.
        if (remoteNotificationData.size() > 0) {
            tvNoDataAvailable.setVisibility(View.GONE);
        } else {
            tvNoDataAvailable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {
        imgBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Functions.setAudioView(NotificationActivity.this, true, "");
    }

    public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

        List<RemoteNotificationData> listdata;

        /**
         * Keeps the same list object as the activity field, so changes made through either
         * reference are shared.
         */
        public NotificationAdapter(List<RemoteNotificationData> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // A failing row prints its stack trace and keeps whatever the holder showed before.
            try {
                holder.tvTitle.setText(listdata.get(position).getTitle());
                holder.tvDecs.setText(listdata.get(position).getMessage());
                holder.tvDate.setText(listdata.get(position).getCreated_on());
                holder.llNotificationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Changes only the in-memory item; this handler makes no database call.
                        // notifyDataSetChanged then rebinds every row, not only the tapped one.
                        listdata.get(position).setStatus("0");
                        notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        /**
         * Caches the row's views once per inflated layout, so binding does no repeated lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvTitle, tvDecs, tvDate;
            LinearLayout llNotificationView;

            public ViewHolder(View itemView) {
                super(itemView);
                llNotificationView = (LinearLayout) itemView.findViewById(R.id.llNotificationView);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                tvDecs = (TextView) itemView.findViewById(R.id.tvDecs);
                tvDate = (TextView) itemView.findViewById(R.id.tvDate);
                ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            }
        }
    }
}
