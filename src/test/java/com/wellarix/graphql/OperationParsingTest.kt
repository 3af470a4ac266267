package com.wellarix.graphql

import com.wellarix.graphql.common.mutations.LoginMutation
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class OperationParsingTest {

    private val login = LoginMutation(email = "anna@example.com", password = "secret1!")

    private fun parse(json: String) = login.parse(Buffer().writeUtf8(json))

    @Test
    fun loginSendsItsDocumentAndVariables() {
        val body = login.composeRequestBody().utf8()
        assertTrue(body, body.contains("\"operationName\":\"Login\""))
        assertTrue(body, body.contains("generateCustomerToken"))
        assertTrue(body, body.contains("\"email\":\"anna@example.com\""))
        assertTrue(body, body.contains("\"password\":\"secret1!\""))
    }

    @Test
    fun loginResponseGivesTheToken() {
        val response = parse(
            """{"data":{"generateCustomerToken":{"__typename":"CustomerToken","token":"tok-42"}}}"""
        )
        assertEquals("tok-42", response.data?.generateCustomerToken?.token)
    }

    @Test
    fun errorsComeBackWithoutData() {
        val response = parse(
            """{"data":{"generateCustomerToken":null},"errors":[{"message":"The account sign-in was incorrect"}]}"""
        )
        assertNull(response.data?.generateCustomerToken)
        assertEquals("The account sign-in was incorrect", response.errors?.single()?.message)
    }

    @Test
    fun missingNonNullFieldFailsTheParse() {
        assertThrows(NullPointerException::class.java) {
            parse("""{"data":{"generateCustomerToken":{"token":"tok-42"}}}""")
        }
    }
}
