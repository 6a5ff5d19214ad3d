/*
 * Keeps the validators added by the parent call, then appends one ArchiveUnAuditValidator, which
 * the host runs over the operation's bills.
 */
package kd.scmc.ccm.opplugin.archive;

import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;

/**
 * @Description 授信档案申请单 反审核操作插件
 */
public class ArchiveUnAuditOp extends AbstractOperationServicePlugIn {

	@Override
	public void onAddValidators(AddValidatorsEventArgs e) {
		super.onAddValidators(e);
		e.addValidator(new ArchiveUnAuditValidator());
	}
}
