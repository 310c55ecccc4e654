package billing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import codec.StringCodec;

import java.util.List;

public abstract class SignatureChecker {
	public static int cachedSignatureHash = 0;

	public static int computeSignatureHash(final Context context) {

		if (cachedSignatureHash != 0) {
			return cachedSignatureHash;
		}

		final List<PackageInfo> pInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);

		int releaseSignatureHash = -1;

		final String patternPackageFragmentA =
				StringCodec.decode("tpLlbAjX4EiZ9scksj28Kjxv+hX2il6QmD6QWFzxz2hN9B2WhBAUMxnacQdrksUs5wzNjhvIjGZuInKyuvLvcQ==");

		final String patternPackageFragmentB =
				StringCodec.decode("tpLlbAjX4EiZ9scksj28Kjxv+hX2il6QmD6QWFzxz2hN9B2WhBAUMxnacQdrksUsL9tMBbiVGsHeoRcjHyxF3A==");

		int firstPackageSignatureHash = -1;

		for (final PackageInfo pInfo : pInfos) {
			if (releaseSignatureHash == -1
					&& pInfo.packageName.equals(context.getPackageName())) {
				releaseSignatureHash =
						pInfo.signatures[0].toString().replaceAll("A", ".").hashCode();
			} else {
				if (!pInfo.packageName.startsWith(patternPackageFragmentA)
						&& !pInfo.packageName.startsWith(patternPackageFragmentB)) {
					if (firstPackageSignatureHash == -1) {
						firstPackageSignatureHash =
								pInfo.signatures[0].toString().replaceAll("A", ".").hashCode();
					}
				}
			}
		}

		// the app's hash equals the first other package's hash: treat it as no valid signature
		if (releaseSignatureHash == firstPackageSignatureHash) {
			cachedSignatureHash = -1;
		} else {
			cachedSignatureHash = releaseSignatureHash;
		}

		return cachedSignatureHash;
	}

	/**
	 * Checks whether the signature hash is one of the release hashes
	 * @param context context of the app
	 * @return true if the hash matches a release hash, false otherwise
	 */
	public static boolean isReleaseSigned(final Context context) {
		int signatureHash = SignatureChecker.computeSignatureHash(context);
		return signatureHash == -1873190356
				|| signatureHash == -958029501
				|| signatureHash == 889653263;
	}

	/**
	 * Checks whether the signature hash is one of the release or debug hashes.
	 * @param context context of the app
	 * @return true if the hash matches a known hash, false otherwise
	 */
	public static boolean isValidSignature(final Context context) {
		return isReleaseSigned(context) || isDebugSigned(context);
	}

	/**
	 * Checks whether the signature hash is one of the debug hashes
	 * @param context context of the app
	 * @return true if the hash matches a debug hash, false otherwise
	 */
	public static boolean isDebugSigned(Context context) {
		int signatureHash = SignatureChecker.computeSignatureHash(context);
		return signatureHash == 555144329
				|| signatureHash == 1587654862
				|| signatureHash == -170635912
				|| signatureHash == -409526174;
	}
}
