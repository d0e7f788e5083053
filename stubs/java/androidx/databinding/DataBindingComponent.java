// Stand-in for androidx.databinding's DataBindingComponent: the runtime is not served. The real one is
// generated per app with getters for instance binding adapters; this app's bindings use static adapters
// only, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
