// Stand-in for the host platform's part in one operation: it runs a plug-in's events and validators over the bills.
// It loads nothing, so the field keys the plug-in asks for are not used.
package kd.bos.entity.plugin;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;

public class OperationHost {

    /**
     * Returns each bill's error messages in bill order, an empty list for a bill that passes.
     */
    public static List<List<String>> execute(AbstractOperationServicePlugIn plugIn, DynamicObject... bills) {
        plugIn.onPreparePropertys(new PreparePropertysEventArgs());
        AddValidatorsEventArgs addValidators = new AddValidatorsEventArgs();
        plugIn.onAddValidators(addValidators);

        ExtendedDataEntity[] dataEntities = new ExtendedDataEntity[bills.length];
        for (int i = 0; i < bills.length; i++) {
            dataEntities[i] = new ExtendedDataEntity(bills[i]);
        }
        for (AbstractValidator validator : addValidators.getValidators()) {
            validator.setDataEntities(dataEntities);
            validator.validate();
        }
        List<List<String>> messages = new ArrayList<>();
        for (ExtendedDataEntity dataEntity : dataEntities) {
            messages.add(dataEntity.getErrorMessages());
        }
        return messages;
    }
}
