/*
 * Save operation plugin for dimensions: it asks the platform to load the enable, status, entry and
 * role fields, then registers the validator that checks the entry rows and their roles.
 */
package kd.scmc.ccm.opplugin.basesetting;

import java.util.List;

import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;

public class DimensionSaveOp extends AbstractOperationServicePlugIn {

	@Override
	public void onPreparePropertys(PreparePropertysEventArgs e) {
		super.onPreparePropertys(e);

		// 启用、未启用
		List<String> fieldKeys = e.getFieldKeys();
		fieldKeys.add("enable");
		fieldKeys.add("status");
		fieldKeys.add("entry");
		fieldKeys.add("role");
	}

	@Override
	public void onAddValidators(AddValidatorsEventArgs e) {
		super.onAddValidators(e);
		e.addValidator(new DimensionSaveValidator());
	}

}
