/*
 * The first test walks the data binding mapper's layout table, inflates each layout into its
 * generated binding, runs its expressions, checks the class for selected layouts and that every
 * view or nested binding field is filled. The second test checks that the toolbar's title variable
 * reaches its text view.
 */
package com.lannedor.citybus.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.DataBinderMapperImpl;
import com.lannedor.citybus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithItsViews() throws Exception {
        // A resumed AppCompatActivity supplies the themed inflater and the resources used to name
        // each layout.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The table is a private static field keyed by layout resource id, so it is read by
        // reflection.
        Field table = DataBinderMapperImpl.class.getDeclaredField("layoutIdToCode");
        table.setAccessible(true);
        SparseIntArray codes = (SparseIntArray) table.get(null);
        // Pins the table at 71 layouts, so adding or removing a bound layout fails here until the
        // count is changed.
        assertEquals(71, codes.size());
        // the layouts whose mapper case or base class was mended, with the type their users cast to
        Map<String, Class<?>> expected = new HashMap<>();
        expected.put("activity_trip_plan_details", MainLayoutBinding.class);
        expected.put("adapter_item_bus_stop_route_details", RideItemBinding2.class);
        expected.put("adapter_item_office", OfficeItemBaseBinding.class);
        expected.put("adapter_item_plan", MenuItemBindingBase.class);
        expected.put("adapter_item_plan_details_bus", RouteDetailBinding.class);
        expected.put("adapter_item_plan_details_walk", PlanDetailBaseBinding.class);
        expected.put("edit_profile_toolbar", IconLabelBinding.class);
        expected.put("fragment_list_routes", RefreshableListBinding.class);
        expected.put("include_trip_planner_map_section", PlanDetailsBaseBinding.class);
        expected.put("map_marker_text", LocationHeadingBaseBinding.class);
        for (int i = 0; i < codes.size(); i++) {
            String name = activity.getResources().getResourceEntryName(codes.keyAt(i));
            // A fresh FrameLayout parent gives the root its layout params without attaching it.
            ViewDataBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), codes.keyAt(i),
                    new FrameLayout(activity), false);
            assertNotNull(name, binding);
            // Runs the binding expressions once with default variables, so an expression that
            // throws fails the test for that layout.
            binding.executePendingBindings();
            if (expected.containsKey(name)) {
                // isInstance lets a subclass of the expected type pass.
                assertTrue(name + " gave " + binding.getClass(), expected.get(name).isInstance(binding));
            }
            // Walks from the generated class up to, but not including, ViewDataBinding, so fields
            // declared in the base binding types are checked too; a layout that lacks a bound id
            // fails as layout.field.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && (View.class.isAssignableFrom(f.getType())
                            || ViewDataBinding.class.isAssignableFrom(f.getType()))) {
                        f.setAccessible(true);
                        assertNotNull(name + "." + f.getName(), f.get(binding));
                    }
                }
            }
        }
    }

    @Test
    public void toolbarShowsItsTitle() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Inflated with no parent; the title is read straight after the setter.
        ToolbarBinding toolbar = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.common_toolbar_with_title_backbutton_layout, null, false);
        toolbar.setTitle("Nearby");
        assertEquals("Nearby", toolbar.tvTitle.getText().toString());
    }
}
