/*
 * Maps a layout resource id to the binding class for a view inflated from that layout, with one
 * fixed case per layout and null for any layout it does not list.
 */
package com.example.purpleiptv;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ConfirmDialogBinding;
import app.binding.DetailPanelBinding;
import app.binding.DialogFrameBinding;
import app.binding.DialogPasswordBinding;
import app.binding.EmailDialogBinding;
import app.binding.FetchFlow;
import app.binding.InputDialogBinding;
import app.binding.InputDialogBinding2;
import app.binding.MessageDialogBinding;
import app.binding.PinDialogBinding;
import app.binding.PlayerControlsBinding2;
import app.binding.SkipDialogBinding;
import app.binding.SubscriptionBinding;
import app.binding.TextFieldsBinding;

/** The app's layout-to-binding map, which a data-binding build would generate. */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each case label reads an R.layout field, which a Java switch accepts only because those
     * fields are compile-time constants. A new layout needs its own case here, or callers get null
     * for it, as dialog_sort and dialog_source from AppResources.LayoutIds do now.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.dialog_buttons: return new DialogFrameBinding(bindingComponent, view);
            case R.layout.detail_info: return new DetailPanelBinding(bindingComponent, view);
            case R.layout.dialog_confirm: return new ConfirmDialogBinding(bindingComponent, view);
            case R.layout.dialog_email: return new EmailDialogBinding(bindingComponent, view);
            // input_dialog and dialog_input are different layouts with different bindings;
            // swapping these two cases would hand each view the other layout's binding class.
            case R.layout.input_dialog: return new InputDialogBinding(bindingComponent, view);
            case R.layout.dialog_input: return new InputDialogBinding2(bindingComponent, view);
            case R.layout.message_dialog: return new MessageDialogBinding(bindingComponent, view);
            case R.layout.dialog_password: return new DialogPasswordBinding(bindingComponent, view);
            // fetch_flow1, subscription, list_item_text and dashboard have bindings here but no
            // field in AppResources.LayoutIds.
            case R.layout.fetch_flow1: return new FetchFlow(bindingComponent, view);
            case R.layout.dialog_parental_pin: return new PinDialogBinding(bindingComponent, view);
            case R.layout.dialog_skip: return new SkipDialogBinding(bindingComponent, view);
            case R.layout.subscription: return new SubscriptionBinding(bindingComponent, view);
            case R.layout.list_item_text: return new TextFieldsBinding(bindingComponent, view);
            case R.layout.dashboard: return new PlayerControlsBinding2(bindingComponent, view);
            default: return null;
        }
    }
}
