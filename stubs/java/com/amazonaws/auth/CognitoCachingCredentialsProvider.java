package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

/**
 * Stand-in for the AWS SDK's CognitoCachingCredentialsProvider, which would fetch temporary
 * credentials from Cognito and STS on the internet (a sign-in service not rebuilt here). It hands
 * back the local S3 stand-in's credentials (s3rver, started by stubs/start.sh); refresh() has
 * nothing to fetch. Compiled into target/classes, it is found ahead of the SDK's class.
 */
public class CognitoCachingCredentialsProvider implements AWSCredentialsProvider {

    private final AWSCredentials credentials = new BasicAWSCredentials("S3RVER", "S3RVER");

    /**
     * All arguments are ignored; the SDK's provider uses them to find the identity pool and its
     * region.
     */
    public CognitoCachingCredentialsProvider(Context context, String accountId, String identityPoolId,
            String unauthRoleArn, String authRoleArn, Regions region) {
    }

    @Override
    public AWSCredentials getCredentials() {
        return credentials;
    }

    @Override
    public void refresh() {
    }
}
