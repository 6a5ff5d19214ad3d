// Stand-in for the host platform's AbstractOperationServicePlugIn: an operation's plug-in, whose events do nothing until overridden.
package kd.bos.entity.plugin;

public abstract class AbstractOperationServicePlugIn {

    public void onPreparePropertys(PreparePropertysEventArgs e) {
    }

    public void onAddValidators(AddValidatorsEventArgs e) {
    }
}
