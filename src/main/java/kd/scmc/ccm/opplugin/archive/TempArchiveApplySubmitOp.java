/*
 * Keeps the validators added by the parent call, then appends one TempArchiveApplySubmitValidator,
 * which the host runs over the submitted bills.
 */
package kd.scmc.ccm.opplugin.archive;

import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;

/**
 * @Description 临时信用档案申请单 提交操作插件
 */
public class TempArchiveApplySubmitOp extends AbstractOperationServicePlugIn {

	@Override
	public void onAddValidators(AddValidatorsEventArgs e) {
		super.onAddValidators(e);
		e.addValidator(new TempArchiveApplySubmitValidator());
	}
}
