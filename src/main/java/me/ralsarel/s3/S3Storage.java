/*
 * Lazily builds and caches one Cognito credentials provider, one HTTPS S3 client and one transfer
 * manager that wraps that client. The client is created only when a provider exists, and the
 * transfer manager is created only together with the client. So getTransferManager returns null
 * while no provider can be built, and each later call tries again.
 */
package me.ralsarel.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

import me.ralsarel.app.App;
import me.ralsarel.config.ConfigHolder;
import me.ralsarel.util.Logger;

public class S3Storage {
    private static CognitoCachingCredentialsProvider credentialsProvider;
    private static AmazonS3Client s3Client;
    private static TransferManager transferManager;

    public static CognitoCachingCredentialsProvider getCredentialsProvider() {
        if (credentialsProvider == null) {
            try {
                credentialsProvider = new CognitoCachingCredentialsProvider(App.getInstance(),
                        "YOUR_AWS_ACCOUNT_ID",
                        "YOUR_IDENTITY_POOL_ID",
                        "YOUR_UNAUTH_ROLE_ARN",
                        null, Regions.US_EAST_1);
                // The field is already assigned at this point, so if the refresh fails the
                // exception is only logged and the unrefreshed provider stays cached.
                credentialsProvider.refresh();
            } catch (final Exception e) {
                Logger.logObject(e);
            }
        }
        return credentialsProvider;
    }

    public static TransferManager getTransferManager() {
        if (transferManager == null) {
            ensureS3Client();
        }
        return transferManager;
    }

    public static void ensureS3Client() {
        if (s3Client == null) {
            createS3Client();
        }
    }

    private static AmazonS3Client createS3Client() {
        if (s3Client == null) {
            final CognitoCachingCredentialsProvider provider = getCredentialsProvider();
            // Nothing is cached here, so a later call can retry creating the provider.
            if (provider == null) {
                return null;
            }
            final ClientConfiguration configuration = new ClientConfiguration();
            configuration.setProtocol(Protocol.HTTPS);
            s3Client = new AmazonS3Client(provider, configuration);
            // The region comes from the app config, independently of the US_EAST_1 region passed
            // to the credentials provider.
            s3Client.setRegion(Region.getRegion(ConfigHolder.getConfig().getRegion()));
            if (s3Client != null) {
                transferManager = new TransferManager(s3Client);
            }
        }
        return s3Client;
    }
}
