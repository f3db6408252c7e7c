/*
 * Lists the phone's contacts with a share action on each row. init sets up the list and asks for
 * both contacts permissions. Only if all are granted does setContactsList run: it shows contacts
 * cached in the database or, when the cache is empty, starts userContactsAsync. That task reads
 * the phone's contacts off the main thread, then replaces the cache and shows the list. The
 * contactsList field is shared by these steps, and the adapter keeps whichever list was current
 * when it was built.
 */
package com.talrinex.activities;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrinex.R;
import com.talrinex.controller.InitInterface;
import com.talrinex.data.ContactsData;
import com.talrinex.database.AppDatabase;
import com.talrinex.controller.Functions;
import com.talrinex.controller.LocaleManager;
import com.talrinex.views.Log;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Fields are filled in onCreate and init, and the adapter is set once contacts are loaded.
 */
public class InvitationNewActivity extends AppCompatActivity implements InitInterface {
    public ImageView imgBack;
    public AppCompatTextView txtInviteCount;
    public AppCompatEditText edtSearchContact;
    public RecyclerView rcvContact;
    public LinearLayoutManager linearLayoutManager;
    public SharedPreferences sharedPreferences;
    public AppDatabase appDatabase;
    public ContactsAdapter contactsAdapter;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_new);
        // The database must be ready before init, because permission results can lead to database
        // reads.
        appDatabase = AppDatabase.getDatabase(InvitationNewActivity.this);
        Functions.setUserScreenTrackEvent(appDatabase, "Invite", "0");
        sharedPreferences = getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        init();
        setListener();
    }

    @Override
    public void init() {
        imgBack = findViewById(R.id.imgBack);
        txtInviteCount = findViewById(R.id.txtInviteCount);
        // The search field is bound to the view whose id is editTextPhonenumber in this layout.
        edtSearchContact = findViewById(R.id.editTextPhonenumber);
        rcvContact = findViewById(R.id.rcvContact);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        rcvContact.setLayoutManager(linearLayoutManager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Rows take 1000 ms to animate in or out.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);

        rcvContact.setItemAnimator(itemAnimator);


        // Both permissions are requested together. setContactsList runs only when every one is
        // granted. Any denial leaves the list empty with no message.
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        if (report.areAllPermissionsGranted()) {
                            setContactsList();

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues to the system permission prompt without showing a rationale of
                        // its own.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    @Override
    public void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Replaced wholesale by setContactsList and by the background task rather than mutated in
     * place.
     */
    public List<ContactsData> contactsList = new ArrayList<>();

    /**
     * reads the phone contacts, saves them in the database and shows them
     */
    public class userContactsAsync extends AsyncTask<Void, Integer, String> {

        /**
         * Private, but the outer activity can still create it because it is an inner class.
         */
        private userContactsAsync() {
        }

        @Override
        public String doInBackground(Void... voids) {
            // A fresh list is assigned on the background thread and filled there. onPostExecute
            // reads it on the main thread.
            contactsList = new ArrayList<>();
            // Phone rows are queried, so a contact with two numbers yields two entries.
            Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            // A null cursor throws NullPointerException here and the task fails.
            Objects.requireNonNull(cursor);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phoneNo = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Removes parentheses, whitespace and hyphens and keeps other characters. For
                    // example, "+1 (555) 010-0199" becomes "+15550100199".
                    phoneNo = phoneNo.replaceAll("[()\\s-]+", "");
                    ContactsData contact = new ContactsData();
                    contact.contactId = contactId;
                    contact.name = name;
                    contact.mobileNumber = phoneNo;
                    contactsList.add(contact);
                }
            }
            cursor.close();
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only a non-empty scan touches the cache. The table is cleared, then filled with
            // exactly this scan, and a new adapter is attached. An empty scan changes nothing.
            if (contactsList.size() > 0) {
                appDatabase.contactsDao().nukeTable();
                appDatabase.contactsDao().insertAll(contactsList);
                contactsAdapter = new ContactsAdapter(contactsList);
                rcvContact.setAdapter(contactsAdapter);
            }
        }
    }

    /**
     * shows the saved contacts, or reads them from the phone when none are saved
     */
    private void setContactsList() {
        try {
            // The read is posted to the main looper. It runs after the current message, and the
            // database query runs on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Cached contacts win. The phone is read only when the cache is empty, so
                    // later changes to the phone's contacts do not appear while cached rows exist.
                    contactsList = appDatabase.contactsDao().getAllContactsList();
                    Log.v("Contact size: ", "" + contactsList.size());
                    if (contactsList.size() > 0) {
                        contactsAdapter = new ContactsAdapter(contactsList);
                        rcvContact.setAdapter(contactsAdapter);
                    } else {
                        new userContactsAsync().execute();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {
        /**
         * Time of the last accepted share tap. It is shared by all rows of this adapter.
         */
        private long mLastLongClick = 0;
        /**
         * The list passed in is kept by reference, not copied.
         */
        private List<ContactsData> listdata;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.user_contacts_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        public ContactsAdapter(List<ContactsData> listdata) {
            this.listdata = listdata;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTitle;
            public ImageView ivUser;
            public LinearLayout llView;
            public TextView tvNumber;
            public TextView tvShare;

            public ViewHolder(View itemView) {
                super(itemView);
                this.llView = itemView.findViewById(R.id.llView);
                this.tvTitle = itemView.findViewById(R.id.tvTitle);
                this.tvNumber = itemView.findViewById(R.id.tvNumber);
                this.ivUser = itemView.findViewById(R.id.ivUser);
                this.tvShare = itemView.findViewById(R.id.tvShare);
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            try {
                // Each bind sets name, number and image, and installs a fresh share listener. Any
                // exception during binding is printed and the row stays as it was.
                holder.tvTitle.setText(listdata.get(position).getName());
                holder.tvNumber.setText(listdata.get(position).getMobileNumber());
                // Every row's image uses the same placeholder and error resource.
                Glide.with(InvitationNewActivity.this).
                        load("").
                        placeholder(R.mipmap.salah_selected).
                        error(R.mipmap.salah_selected).
                        into(holder.ivUser);
                holder.tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last tap time is passed to doubleTapCheck. If it returns true, the
                        // tap is dropped; otherwise the current elapsedRealtime is recorded. The
                        // tap does nothing else.
                        if (Functions.doubleTapCheck(mLastLongClick)) {
                            return;
                        }
                        mLastLongClick = SystemClock.elapsedRealtime();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the list the adapter was built with.
            return listdata.size();
        }
    }
}
