/*
 * Shopping list screen with two product groups, standard and vegetarian, read from the arguments.
 * Two radio buttons choose the group. The choice is saved in PrefsStore, and the adapter switches
 * to that group's items. Each item's checkbox state is saved in preferences under an index built
 * from the group id and the row position. The two groups keep separate ticks only while their ids
 * differ and each group has fewer than 100 items.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravio.kickboxingworkout.R;

import app.kickboxing.data.PrefsStore;
import app.kickboxing.model.ProductGroup;

import androidx.fragment.app.Fragment;

public class ShoppingListFragment extends Fragment implements
		CompoundButton.OnCheckedChangeListener {
	public RecyclerView productList;
	public ProductAdapter adapter;
	public PrefsStore preferences;

	public ProductGroup standardProducts;
	public ProductGroup vegetarianProducts;

	public RadioButton standardRadio;
	public RadioButton vegetarianRadio;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (null != getArguments()) {
			standardProducts = getArguments().getParcelable("STANDARD_PRODUCT");
			vegetarianProducts = getArguments().getParcelable("VEGETARIAN_PRODUCT");
		}
		preferences = new PrefsStore(getContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shopping_list, container, false);
		productList = view.findViewById(R.id.lv_products);
		standardRadio = view.findViewById(R.id.rb_standard);
		vegetarianRadio = view.findViewById(R.id.rb_vegetarian);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The radio states are set before the listeners are attached further down, so this initial
		// setup does not write the diet back to preferences.
		boolean standard = preferences.isStandardDiet();
		if (standard) {
			standardRadio.setChecked(true);
			vegetarianRadio.setChecked(false);
		} else {
			standardRadio.setChecked(false);
			vegetarianRadio.setChecked(true);
		}
		adapter = new ProductAdapter(preferences.isStandardDiet() ?
				standardProducts : vegetarianProducts);
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
		productList.setLayoutManager(layoutManager);
		productList.setAdapter(adapter);

		standardRadio.setOnCheckedChangeListener(this);
		vegetarianRadio.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		if (id == R.id.rb_standard) {
			if (isChecked) {
				preferences.setStandardDiet(true);
				adapter.setProducts(standardProducts);
			} else {
				preferences.setStandardDiet(false);
				adapter.setProducts(vegetarianProducts);
			}
		}
	}

	public class ProductAdapter extends RecyclerView.Adapter {
		public ProductGroup products;

		public ProductAdapter(ProductGroup products) {
			this.products = products;
		}

		/**
		 * A null group is ignored and the current list is kept. Otherwise the adapter stores a new
		 * ProductGroup built from the given one and redraws every row.
		 */
		void setProducts(ProductGroup products) {
			if (null == products) {
				return;
			}
			this.products = new ProductGroup(products);
			notifyDataSetChanged();
		}

		@Override
		public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View rootView = LayoutInflater.from(ShoppingListFragment.this.getContext())
					.inflate(R.layout.select_reminder_item, parent, false);
			return new ItemViewHolder(rootView);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ItemViewHolder viewHolder = (ItemViewHolder) holder;
			int group = products.id;
			// preference index: group id * 100 + item position
			position = (100 * group + position);
			// For example, group 2 at row 5 gives index 205, and the item text is then read back
			// at 205 - 200 = 5.
			boolean checked = preferences.isShoppingDone(position);
			viewHolder.checkBox.setChecked(checked);
			viewHolder.checkBox.setText(products.items.get(position - 100 * group));
		}

		@Override
		public int getItemCount() {
			return products.items.size();
		}

		public class ItemViewHolder extends RecyclerView.ViewHolder implements
				View.OnClickListener {
			public CheckBox checkBox;

			public ItemViewHolder(View itemView) {
				super(itemView);
				checkBox = itemView.findViewById(R.id.cb_select_rm);
				checkBox.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
				// A click that arrives while the row has no adapter position, such as during a
				// layout change, is dropped.
				if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
				if (v.getId() == R.id.cb_select_rm) {
					int group = products.id;
					int position = getAdapterPosition() + group * 100;
					// The stored flag is flipped and committed under SHOPPING_OK_ followed by the
					// same index onBindViewHolder uses. The checkbox is then set from the stored
					// value, so the view matches preferences.
					boolean toOther = !preferences.isShoppingDone(position);
					preferences.editor.putBoolean("SHOPPING_OK_" + position, toOther);
					preferences.editor.commit();
					boolean checked = preferences.isShoppingDone(position);
					checkBox.setChecked(checked);
				}
			}
		}
	}
}
