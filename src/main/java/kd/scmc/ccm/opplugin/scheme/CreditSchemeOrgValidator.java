/*
 * Rejects data entities whose "orgentry" rows name the same organization more than once, adding
 * one error per repeated row that quotes that organization's number. Rows with no organization are
 * skipped.
 */
package kd.scmc.ccm.opplugin.scheme;

import java.util.HashSet;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;

/**
 * @Description 保存校验类
 */
public class CreditSchemeOrgValidator extends AbstractValidator {

	@Override
	public void validate() {
		for (ExtendedDataEntity data : this.dataEntities) {
			DynamicObject creditScheme = data.getDataEntity();
			// Created fresh for each entity, so duplicates are only caught within one document,
			// never across documents saved together.
			Set<Long> orgIds = new HashSet<>();
			DynamicObjectCollection orgEntry = creditScheme.getDynamicObjectCollection("orgentry");
			if (orgEntry != null) {
				for (DynamicObject entry : orgEntry) {
					DynamicObject org = entry.getDynamicObject("org");
					if (org != null) {
						// 单据中出现重复编码 报错
						if (orgIds.contains(org.getPkValue())) {
							String errorMsg = String.format(
									ResManager.loadKDString("额度共享范围中存在重复的组织编码：“%s”，请修改。",
											"CreditSchemeOrgValidator_0", "scmc-ccm-opplugin", new Object[0]),
									org.getString("number"));
							this.addErrorMessage(data, errorMsg);
							// Moving on without recording again means an organization listed three
							// times yields two error messages, one for each later repeat.
							continue;
						} else {
							orgIds.add((Long) org.getPkValue());
						}
					}
				}
			}
		}
	}
}
