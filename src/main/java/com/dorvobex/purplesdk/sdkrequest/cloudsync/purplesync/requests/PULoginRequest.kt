/*
 * Builds the account calls of the user cloud. Each builder keeps its form fields as empty strings
 * until they are set, and its setters return the builder so calls can chain ahead of execute.
 * execute makes a fresh PULoginRequest and copies the builder's listeners into it. It stops with
 * error 34 when cloud sync is off. Otherwise it passes the request, the current user base URL and
 * the fields to that builder's call object. The listener setters come from
 * CloudUserRequest.Builder.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import app.api.AuthRepository
import org.koin.core.component.inject

/** The user-cloud account: register, login, passwords and deleting the account. */
class PULoginRequest : CloudUserRequest() {
    /**
     * Koin's inject resolves this lazily, on first access by a call.
     */
    override val psCloudApiRepository: AuthRepository by inject()

    class RegisterCloudUserBuilder : Builder<RegisterCloudUserBuilder>() {
        // All four fields start empty and are forwarded as they are; execute does not validate
        // them.
        private var firstName = ""
        private var lastName = ""
        private var email = ""
        private var password = ""

        fun setRequiredParams(firstName: String, lastName: String, email: String, password: String) = apply {
            this.firstName = firstName
            this.lastName = lastName
            this.email = email
            this.password = password
        }

        fun execute() {
            // The listeners are copied before cloudSyncOn runs, so a code-34 error reaches this
            // builder's error listener.
            val request = request(PULoginRequest())
            if (request.cloudSyncOn()) RegisterUserAction(request).invoke(request.baseUrl, firstName, lastName, email, password)
        }
    }

    /** On success the user and its token are stored, and the listener gets (200, reply). */
    class LoginCloudUserBuilder : Builder<LoginCloudUserBuilder>() {
        /**
         * Set through the two separate setters below, not through setRequiredParams.
         */
        private var email = ""
        private var password = ""

        fun setEmail(email: String) = apply { this.email = email }
        fun setPassword(password: String) = apply { this.password = password }

        fun execute() {
            val request = request(PULoginRequest())
            // The stored-user handling named in the builder's comment happens inside
            // LoginCloudRequest and its LoginCallback.
            if (request.cloudSyncOn()) LoginCloudRequest(request).invoke(request.baseUrl, email, password)
        }
    }

    class ForgetPasswordCloudUserBuilder : Builder<ForgetPasswordCloudUserBuilder>() {
        /**
         * Forwarded unchecked, so an unset email is sent as the default value.
         */
        private var email = ""

        fun setEmail(email: String) = apply { this.email = email }

        fun execute() {
            val request = request(PULoginRequest())
            if (request.cloudSyncOn()) ForgetPasswordLambda(request).invoke(request.baseUrl, email)
        }
    }

    class ChangePasswordCloudUserBuilder : Builder<ChangePasswordCloudUserBuilder>() {
        /**
         * Only the passwords are passed here, together with the request and the base URL.
         */
        private var currentPassword = ""
        private var newPassword = ""

        fun setRequiredParams(currentPassword: String, newPassword: String) = apply {
            this.currentPassword = currentPassword
            this.newPassword = newPassword
        }

        fun execute() {
            val request = request(PULoginRequest())
            if (request.cloudSyncOn()) ChangePasswordCloudRequest(request).invoke(request.baseUrl, currentPassword, newPassword)
        }
    }

    class DeleteAccountCloudUserBuilder : Builder<DeleteAccountCloudUserBuilder>() {
        /**
         * Takes no fields; only the request and the base URL reach DeleteAccountAction.
         */
        fun execute() {
            val request = request(PULoginRequest())
            if (request.cloudSyncOn()) DeleteAccountAction(request).invoke(request.baseUrl)
        }
    }

    class ResetPasswordCloudUserBuilder : Builder<ResetPasswordCloudUserBuilder>() {
        private var email = ""
        private var newPassword = ""
        /**
         * This is forwarded alongside newPassword; this builder does not compare the two.
         */
        private var confirmPassword = ""

        fun setRequiredParams(email: String, newPassword: String, confirmPassword: String) = apply {
            this.email = email
            this.newPassword = newPassword
            this.confirmPassword = confirmPassword
        }

        fun execute() {
            val request = request(PULoginRequest())
            if (request.cloudSyncOn()) ResetPasswordAction(request).invoke(request.baseUrl, email, newPassword, confirmPassword)
        }
    }
}
