/*
 * Monta o contexto JNDI da mensageria e a conta do broker a partir de configuracao.properties;
 * uma propriedade de sistema de mesmo nome vale no lugar da do arquivo.
 */
package br.com.calrerix.jogos.cartas.factory;

import br.com.calrerix.jogos.cartas.form.ContaMensageria;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ContextFactory {

    private static final Properties CONFIGURACAO = new Properties();

    static {
        try (InputStream arquivo = ContextFactory.class.getResourceAsStream("/configuracao.properties")) {
            CONFIGURACAO.load(arquivo);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static Context criarInstancia() throws NamingException {
        Hashtable<String, String> ambiente = new Hashtable<>();
        for (String chave : CONFIGURACAO.stringPropertyNames()) {
            ambiente.put(chave, consultar(chave));
        }
        return new InitialContext(ambiente);
    }

    public static ContaMensageria consultarConta() {
        return new ContaMensageria(consultar("mensageria.usuario"), consultar("mensageria.senha"));
    }

    public static String consultar(String chave) {
        return System.getProperty(chave, CONFIGURACAO.getProperty(chave));
    }
}
