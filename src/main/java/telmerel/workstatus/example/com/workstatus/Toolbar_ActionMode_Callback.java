/*
 * Drives the contextual action bar shown while work-status rows are selected in MainMenuNavigate.
 * Each menu action reads the adapter's selected positions, maps them through message_models to
 * record ids, ends the mode and restarts MainMenuNavigate; PDF and send pass the ids to
 * MainReport, while delete asks for confirmation and then removes the matching DAILY_STATUS rows.
 * Ending the mode leads to onDestroyActionMode, which clears the adapter's selection and reloads
 * the list, so ids are gathered before mode.finish. The context must be a MainMenuNavigate, since
 * onDestroyActionMode casts it.
 */
package telmerel.workstatus.example.com.workstatus;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.ActionMode;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sdsmdg.tastytoast.TastyToast;

import dailystatus.database.DaoMaster;
import dailystatus.database.DaoSession;

import java.util.ArrayList;

public class Toolbar_ActionMode_Callback implements ActionMode.Callback {

    private Context context;
    private WorkStatusAdapter recyclerView_adapter;
    private boolean isListViewFragment;


    /**
     * Must be the same list the adapter shows, because selected positions are used as indexes into
     * it.
     */
    public ArrayList<WorkStatusGetSet> message_models;

    public Toolbar_ActionMode_Callback(Context context, WorkStatusAdapter recyclerView_adapter, ArrayList<WorkStatusGetSet> message_models, boolean isListViewFragment) {
        this.context                 = context;
        this.recyclerView_adapter    = recyclerView_adapter;
        this.message_models          = message_models;
        this.isListViewFragment      = isListViewFragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflating menu_main supplies the delete, send, close and PDF items that
        // onPrepareActionMode looks up by id.
        mode.getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Before Honeycomb the compat calls put all four items in the overflow menu; on newer
        // versions each is always shown on the bar. Returning true tells the framework the menu
        // was changed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_delete), MenuItem.SHOW_AS_ACTION_NEVER);
            MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_sent), MenuItem.SHOW_AS_ACTION_NEVER);
            MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_close), MenuItem.SHOW_AS_ACTION_NEVER);
            MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_pdf), MenuItem.SHOW_AS_ACTION_NEVER);

        } else {
            menu.findItem(R.id.action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(R.id.action_sent).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(R.id.action_close).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(R.id.action_pdf).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_delete:

               confirmDeleteStatus(context,mode);
                break;
            case R.id.action_pdf:

                // Keys of the sparse array are list positions, and values mark whether each
                // position is selected.
                SparseBooleanArray selected = recyclerView_adapter.getSelectedIds();
                String[] id=new String[selected.size()];
                TastyToast.makeText(context, "Please Wait.....", TastyToast.LENGTH_LONG, TastyToast.INFO);

                // Example: with positions 2 and 5 selected, size is 2; i = 1 reads key 5 and fills
                // id[1], then i = 0 reads key 2 and fills id[0].
                for (int i = (selected.size() - 1); i >= 0; i--) {
                    if (selected.valueAt(i)) {
                        WorkStatusGetSet selectedMessage = message_models.get(selected.keyAt(i));

                        String title = selectedMessage.getModule_Name();
                        String sub_title = selectedMessage.getStatus();
                        Log.e("Selected Items","Title - "+title+"\nSub Title - "+sub_title);
                        id[i]=selectedMessage.getId().toString();




                    }
                }


                // Ending the mode clears the selection, but the ids array already holds what the
                // report needs.
                mode.finish();
                context.startActivity(new Intent(context,MainMenuNavigate.class));
                // The PDF is generated from the ids first, so openPDFFile has a file to show.
                MainReport ob=new MainReport(context);
                ob.gendratePDFFile(id);
                ob.openPDFFile(context);

                    break;
            case R.id.action_sent:
               SparseBooleanArray selectedToSend = recyclerView_adapter.getSelectedIds();



                TastyToast.makeText(context, "Please Wait.....", TastyToast.LENGTH_LONG, TastyToast.INFO);
                // Highest index of the sparse array; the loop walks down from it to 0.
                int selectedMessageSize = (selectedToSend.size() - 1);

                String[] idsToSend=new String[selectedToSend.size()];
                for(int i = selectedMessageSize; i >=0; i--) {

                    if (selectedToSend.valueAt(i)) {

                        WorkStatusGetSet selectedMessage = message_models.get(selectedToSend.keyAt(i));

                        String title = selectedMessage.getModule_Name();
                        String sub_title = selectedMessage.getStatus();
                        Log.e("Selected Items", "Title - " + title + "\nSub Title - " + sub_title);


                        idsToSend[i]=selectedMessage.getId().toString();
                    }
                }
                mode.finish();
                context.startActivity(new Intent(context,MainMenuNavigate.class));
                // Same generation step as the PDF action, followed by sendemail on the same
                // MainReport instead of opening the file.
                MainReport mailReport=new MainReport(context);
                mailReport.gendratePDFFile(idsToSend);
                mailReport.sendemail();


                    break;

            case R.id.action_close:

                    // Close only ends the mode and returns to MainMenuNavigate; nothing is read
                    // from the selection.
                    mode.finish();
                    context.startActivity(new Intent(context,MainMenuNavigate.class));

                    break;

            default:
                break;
        }

            return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // When action mode destroyed remove selected selections and set action mode to null
        MainMenuNavigate ob=(MainMenuNavigate) context;
        // The cast requires the constructor's context to be a MainMenuNavigate; any other context
        // throws ClassCastException here.
        ob.setNullToActionMode();

            ob.setNullToActionMode();

        recyclerView_adapter.isSelectionMode = false;
        recyclerView_adapter.unSelectAll();
        ob.getWorkSatusList();
    mode.finish();
        }



    /**
     * Shows a Yes/No warning dialog; nothing is read or deleted unless Yes is pressed, and No only
     * cancels the dialog while the action mode stays open.
     */
    public void confirmDeleteStatus(final Context context, final ActionMode mode)
    {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Delete?")
                .setContentText("Do you want Delete Selected item!")
                .setCancelText("No")
                .setConfirmText("Yes")
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        // The selection is read when Yes is pressed, not when the dialog was
                        // opened.
                        SparseBooleanArray selected = recyclerView_adapter.getSelectedIds();
                        int selectedMessageSize = (selected.size() - 1);

                        String[] ids=new String[selected.size()];
                        for(int i = selectedMessageSize; i >=0; i--) {

                            if (selected.valueAt(i)) {

                                WorkStatusGetSet selectedMessage = message_models.get(selected.keyAt(i));

                                String title = selectedMessage.getModule_Name();
                                String sub_title = selectedMessage.getStatus();
                                Log.e("Selected Items", "Title - " + title + "\nSub Title - " + sub_title);


                                ids[i]=selectedMessage.getId().toString();
                            }
                        }
                        // Ids are collected before mode.finish because ending the mode clears the
                        // adapter's selection.
                        mode.finish();
                        context.startActivity(new Intent(context,MainMenuNavigate.class));
                        String Database_Name="/.DailyStatus/DailyStatus.db";
                        /** Creates Database **/
                        DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(context, Environment.getExternalStorageDirectory()+Database_Name, null); //HELPER
                        // A fresh helper opens the same database file as the other screens and is
                        // closed only after the deletes.
                        SQLiteDatabase db = masterHelper.getWritableDatabase(); //DATABASE
                        DaoMaster master = new DaoMaster(db); //MASTER
                        DaoSession session = master.newSession();
                        deleteIds(ids,session);
                        masterHelper.close();
                        sweetAlertDialog.dismiss();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();

                    }
                })
                .show();

    }
    /**
     * Runs one DELETE per id, with the id passed as a bind argument so it never becomes part of
     * the SQL text; each statement runs on its own, with no enclosing transaction.
     */
    private void deleteIds(String[] ids,DaoSession daoSession)
    {
        for(int i=0;i<ids.length;i++)
        {
            daoSession.getDatabase().execSQL("DELETE FROM DAILY_STATUS WHERE _ID=?;", new Object[]{ids[i]});
            Log.i("Toolbar_ActionMode", "deleteIds: "+ids[i]);
        }
    }

}
