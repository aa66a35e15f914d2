/*
 * Binds a list of WorkStatusGetSet records to RecyclerView rows showing project name, description,
 * dates and status. Tapping a row outside selection mode, or pressing its more button at any time,
 * opens WorkStatusView with the record's Id extra and also stores that id as text in
 * DataBase.Status_id. A long press switches on selection mode, after which taps toggle a row's
 * selection. Each row's popup menu hands the record's id to MainReport to export a PDF, delete it
 * or mail it. toggleSelection, selectView, getSelectedIds and unSelectAll let the host read and
 * change the selection.
 */
package telmerel.workstatus.example.com.workstatus;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.rubensousa.raiflatbutton.RaiflatButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection is tracked twice: views in selectedViewList, whose state lives in the selection
 * layout's tag, and positions in mSelectedItemsIds. The row listeners record each change in both,
 * and a bind sets a recycled view's strip, tag and background from its position.
 */
public class WorkStatusAdapter extends RecyclerView.Adapter<WorkStatusAdapter.ViewHolders>{

    /**
     * The constructor keeps the caller's list reference, so getItemCount and every bind read that
     * list directly.
     */
    private List<WorkStatusGetSet> workStatusList;
    public  ArrayList<LinearLayout> selectedViewList = new ArrayList<LinearLayout>();
    /**
     * Maps positions to true. Deselection deletes the key instead of storing false, so size()
     * equals the number of selected positions, and get on a missing key reads as false.
     */
    private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
    boolean isSelectionMode = false;

    /**
     * One holder per row view. Its popup is built once, anchored on the status text with
     * list_popup_menu inflated into it, and each menu tap reuses it.
     */
    public class ViewHolders extends RecyclerView.ViewHolder {

        public TextView title ,desc ,date,status ;
        public LinearLayout selectionLayout ,linear;
        public RaiflatButton more;
        TextView menu,current_date;
        PopupMenu popup;
        public ViewHolders(View view) {
            super(view);
                linear=(LinearLayout)view.findViewById(R.id.click_linear);
                selectionLayout = (LinearLayout) view.findViewById(R.id.selection_layout);
                 title = (TextView) view.findViewById(R.id.title);
                 desc = (TextView) view.findViewById(R.id.desc);
                 date = (TextView) view.findViewById(R.id.date);
                 more=(RaiflatButton) view.findViewById(R.id.more_button);
                 menu=(TextView)view.findViewById(R.id.view_popmenu);
                 current_date=(TextView)view.findViewById(R.id.current_date) ;
                 status=(TextView)view.findViewById(R.id.status);
                 popup = new PopupMenu(view.getContext(),status);
                 popup.getMenuInflater().inflate(R.menu.list_popup_menu, popup.getMenu());

            }
    }


    public WorkStatusAdapter(List<WorkStatusGetSet> workStatusList) {
        this.workStatusList = workStatusList;

    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_workstatus, parent, false);

        return new ViewHolders(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolders holder, int position) {
        // The listeners below capture this record, so a click acts on the item bound at this
        // moment.
        final WorkStatusGetSet workStatus = workStatusList.get(position);
        holder.title.setText(workStatus.getProject_Name());
        holder.desc.setText(workStatus.getModule_Desc());
        holder.date.setText(workStatus.getDate());
        holder.status.setText(workStatus.getStatus());
        holder.current_date.setText(workStatus.getCurrent_Date());
        // Rebuilds the selection look from the array so a recycled view does not keep its old
        // row's state. For example, if row 3 is selected and its view is reused for row 12, the
        // tag becomes "unselected", the strip goes, and the background is cleared.
        boolean selected = mSelectedItemsIds.get(position);
        holder.selectionLayout.setTag(selected ? "selected" : "unselected");
        holder.selectionLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The tap and long-press handlers do not touch the background, so the gray only appears
        // after a rebind, such as the notifyDataSetChanged in selectView.
        holder.itemView.setBackground(selected ? new ColorDrawable(Color.GRAY) : null);

        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (!isSelectionMode) {
                    Intent in = new Intent(view.getContext(), WorkStatusView.class);
                    in.putExtra("Id", workStatus.getId());
                    view.getContext().startActivity(in);
                   // getId() must be non-null here, since toString is called on it. Status_id is a
                   // static field that other screens share.
                   DataBase.Status_id=workStatus.getId().toString();


                }else if(isSelectionMode){
                    // The selection state is kept in the tag of the selection layout
                    if (holder.selectionLayout.getTag() != null && holder.selectionLayout.getTag().toString().equalsIgnoreCase("selected")) {
                        holder.selectionLayout.setTag("unselected");
                        holder.selectionLayout.setVisibility(View.GONE);
                        selectedViewList.remove(holder.selectionLayout);
                        // getAdapterPosition gives the holder's current position, which can differ
                        // from the bind-time position once items move.
                        mSelectedItemsIds.delete(holder.getAdapterPosition());
                    } else {
                        holder.selectionLayout.setTag("selected");
                        holder.selectionLayout.setVisibility(View.VISIBLE);
                        selectedViewList.add(holder.selectionLayout);
                        mSelectedItemsIds.put(holder.getAdapterPosition(), true);
                    }
                }



            }
         });
        // Works whatever isSelectionMode holds, so it stays a direct way to open the record during
        // selection.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(view.getContext(),WorkStatusView.class);
                in.putExtra("Id",workStatus.getId());
                view.getContext().startActivity(in);
                DataBase.Status_id=workStatus.getId().toString();
            }
        });
        // A long press only ever selects. Returning true consumes the event, so no click follows
        // it and the row is not toggled straight back.
        holder.linear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Nothing here sets isSelectionMode back to false. After the first long press,
                // taps only toggle selection until closing the selection bar reloads the list
                // with new adapters.
                isSelectionMode = true;
                view.setTag("selected");
                holder.selectionLayout.setTag("selected");
                holder.selectionLayout.setVisibility(View.VISIBLE);
                // A row that is already selected is not added a second time.
                if (!selectedViewList.contains(holder.selectionLayout)) {
                    selectedViewList.add(holder.selectionLayout);
                }
                mSelectedItemsIds.put(holder.getAdapterPosition(), true);
                return true;
            }
        });
        holder.menu.setOnClickListener(new View.OnClickListener() {
               public void onClick(final View view) {
            // The listener is replaced on every tap, so it points at this bind's record and the
            // tapped view's context.
            holder.popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(final MenuItem item) {
                    // Each branch shows a wait toast, builds a new MainReport on the view's
                    // context and passes the record id as a string.
                    if(item.getItemId()==R.id.pdf){
                        TastyToast.makeText(view.getContext(), "Please Wait.....", TastyToast.LENGTH_LONG,TastyToast.DEFAULT);
                        MainReport obj=new MainReport(view.getContext());
                        obj.Export_SinglePDF(workStatus.getId().toString());

                    }else if(item.getItemId()==R.id.delete){
                        TastyToast.makeText(view.getContext(), "Please Wait.....", TastyToast.LENGTH_LONG,TastyToast.DEFAULT);
                        MainReport obj=new MainReport(view.getContext());
                        obj.Export_SingleDelete(workStatus.getId().toString(),view.getContext());
                        // After the delete call it starts MainMenuNavigate. This adapter's own
                        // list is left unchanged here.
                        view.getContext().startActivity(new Intent(view.getContext(),MainMenuNavigate.class));
                    }
                    else if(item.getItemId()==R.id.mail){
                        TastyToast.makeText(view.getContext(), "Please Wait.....", TastyToast.LENGTH_LONG,TastyToast.DEFAULT);
                        MainReport obj=new MainReport(view.getContext());
                        obj.Export_SingleSentMail(workStatus.getId().toString());
                    }
                    // Returns true for every item, consuming the event even for ids none of the
                    // branches match.
                    return true;
                }
            });
            holder.popup.show();

        }
    });
    }


    @Override
    public int getItemCount() {
        return workStatusList.size();
    }

    /**
     * Flips using the array's false default. For example, if position 5 is unset, this calls
     * selectView(5, true).
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * True stores the position and false removes it, keeping getSelectedCount accurate.
     * notifyDataSetChanged then rebinds the visible rows so their strip, tag and background follow
     * the array.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds.put(position, value);
        } else {
            mSelectedItemsIds.delete(position);
        }
        notifyDataSetChanged();
    }
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the adapter's own array rather than a copy, so changes a caller makes to it alter
     * the selection.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Hides and untags every view in selectedViewList, then empties the list.
     */
    void unSelectAll() {
            for (int i = 0; i <= selectedViewList.size() - 1; i++) {
                selectedViewList.get(i).setVisibility(View.GONE);
                selectedViewList.get(i).setTag("unselected");
        }
        selectedViewList.clear();
    }
}
