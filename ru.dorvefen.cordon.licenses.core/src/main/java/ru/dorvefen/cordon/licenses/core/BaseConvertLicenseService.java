/*
 * OSGi component that converts an encoded license pack into another format and reports the outcome
 * as a service invocation result. The framework injects a product registry and an operator product
 * service into lists through the bind methods. convert hands the request to ConvertedEncoded
 * together with the password method, which reads the first entry of each list. Success carries the
 * destination folder path as a string. A LicensingException becomes a Trouble with the
 * LicenseConversionFailed code instead of being thrown.
 */
package ru.dorvefen.cordon.licenses.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.passage.lic.api.LicensedProduct;
import org.eclipse.passage.lic.api.LicensingException;
import org.eclipse.passage.lic.api.ServiceInvocationResult;
import org.eclipse.passage.lic.api.diagnostic.Trouble;
import org.eclipse.passage.lic.base.BaseServiceInvocationResult;
import org.eclipse.passage.loc.internal.equinox.OperatorProductService;
import org.eclipse.passage.loc.internal.products.ProductRegistry;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

import ru.dorvefen.cordon.licenses.api.ConvertLicenseRequest;
import ru.dorvefen.cordon.licenses.api.ConvertLicenseService;
import ru.dorvefen.cordon.licenses.api.LicensePackFormat;

@Component
public final class BaseConvertLicenseService implements ConvertLicenseService {

	/**
	 * Filled and emptied by the bind and unbind methods; password reads index 0 of both lists, so
	 * each needs at least one bound entry before convert runs.
	 */
	private final List<ProductRegistry> products = new ArrayList<>(1);
	private final List<OperatorProductService> operator = new ArrayList<>(1);

	@Reference
	public void bindProductRegistry(ProductRegistry registry) {
		products.add(registry);
	}

	public void unbindProductRegistry(ProductRegistry registry) {
		products.remove(registry);
	}
	
	@Reference
	public void bindOperatorProductService(OperatorProductService service) {
		operator.add(service);
	}

	public void unbindOperatorProductService(OperatorProductService service) {
		operator.remove(service);
	}

	public ServiceInvocationResult<String> convert(ConvertLicenseRequest request) {

		try {
			return new BaseServiceInvocationResult<String>(new ConvertedEncoded(request, this::password).convert().toString());
		} catch (LicensingException e) {
			return new BaseServiceInvocationResult<String>(new Trouble(new LicenseConversionFailed(),
					LicensesCoreMessagesExt.LicenseConversionFailed_explanation, e));
		}
	}
	
	/**
	 * Finds the registry's product version matching the product identifier and version, and has
	 * the operator service derive the encoding password from it.
	 */
	private String password(LicensedProduct product) {
		return operator.get(0).createPassword(products.get(0).getProductVersion(product.identifier(), product.version()));
	}

	/**
	 * Builds a new one-element list on every call.
	 */
	public List<LicensePackFormat> supportedFormats() {
		List<LicensePackFormat> list = new ArrayList<LicensePackFormat>();
		list.add(new BaseLicensePackFormat("0.5.0", "http://www.eclipse.org/passage/lic/licenses/0.5.0",
				LicensesCoreMessagesExt.BaseConvertLicenseService_0_5_0));
		return list;
	}

	public LicensePackFormat currentFormat() {
		return new BaseLicensePackFormat("2.0.0", "http://www.eclipse.org/passage/lic/licenses/2.0.0",
				LicensesCoreMessagesExt.BaseConvertLicenseService_2_0_0);
	}

}
