package androidx.databinding;

/**
 * Supplies binding adapter instances to bindings; this app has no instance binding adapters, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
