/*
 * Attaches the organization-duplicate check to this save operation's validators, after first
 * letting the base class handle the same event.
 */
package kd.scmc.ccm.opplugin.scheme;

import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;

/**
 * @Description 额度方案保存插件类
 */
public class CreditSchemeSaveOp  extends AbstractOperationServicePlugIn {

	@Override
	public void onAddValidators(AddValidatorsEventArgs e) {
		super.onAddValidators(e);
		
		// 分录【组织】编码不能重复
		e.addValidator(new CreditSchemeOrgValidator());
	}
	
	
	
	 
}
