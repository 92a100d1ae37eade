/*
 * Publishes game messages to the JMS topic "jogosTopic". iniciar looks up the remote connection
 * factory through JNDI and connects with the account from ContextFactory. It then builds a
 * non-transacted, auto-acknowledge session and a producer. enviar sends the payload text with the
 * JogadorId, JogoId, TipoEnvio and MesaId properties, which receivers filter on. A null session
 * marks the object as disconnected, both before iniciar and after interromper.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.exception.InterromperException;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.factory.ContextFactory;
import br.com.calrerix.jogos.cartas.form.ContaMensageria;
import br.com.calrerix.jogos.cartas.form.ITransmissao;
import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.lib.util.Log;

import jakarta.jms.Connection;
import jakarta.jms.ConnectionFactory;
import jakarta.jms.JMSException;
import jakarta.jms.MessageProducer;
import jakarta.jms.Session;
import jakarta.jms.TextMessage;
import jakarta.jms.Topic;

import javax.naming.Context;
import javax.naming.NamingException;

public class EnvioTopico implements IComunicacao {

    private Context initialContext;
    private Connection connection;
    private Session session;
    private MessageProducer messageProducer;

    @Override
    public void iniciar() throws IniciarException {
        try {
            initialContext = ContextFactory.criarInstancia();
            var connectionFactory = (ConnectionFactory) initialContext.lookup("jms/RemoteConnectionFactory");
            ContaMensageria conta = ContextFactory.consultarConta();
            connection = connectionFactory.createConnection(conta.usuario(), conta.senha());
            session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // Same topic name that RecebimentoTopico subscribes to.
            Topic topic = session.createTopic("jogosTopic");
            messageProducer = session.createProducer(topic);
            connection.start();
        } catch (NamingException | JMSException ex) {
            ex.printStackTrace();
            throw new IniciarException(ex);
        }
    }

    /**
     * True before the first iniciar and after every interromper, because interromper nulls the
     * session even when closing fails.
     */
    public boolean isDesconectado() {
        return session == null;
    }

    public void enviar(ITransmissao trafegando) {
        try {
            TextMessage textMessage = session.createTextMessage(trafegando.getDados());
            // A missing player, game or table becomes 0, so every property is always set and
            // selectors can compare against it.
            textMessage.setLongProperty("JogadorId", JogadorSingleton.getInstancia() == null ? 0 : JogadorSingleton.getInstancia().getId());
            textMessage.setIntProperty("JogoId", JogoFachada.getJogoType() == null ? 0 : JogoFachada.getJogoType().ordinal());
            textMessage.setIntProperty("TipoEnvio", trafegando.getEnvioSocketType().ordinal());
            textMessage.setIntProperty("MesaId", JogoFachada.getInstancia() == null ? 0 : JogoFachada.getInstancia().getMesaId());

            // Reads the type from field 1 of the pipe-separated payload only for the log line. A
            // payload with fewer than two fields throws here, before anything is sent, and that
            // exception is not a JMSException.
            String tipoEnvio = ExtracaoDados.getEnvioSocketType(trafegando.getDados()).name();
            Log.gerar("Enviando: JogadorId = " + textMessage.getLongProperty("JogadorId") + " JogoId = " + textMessage.getIntProperty("JogoId") + " MesaId = " + textMessage.getIntProperty("MesaId") + " Tipo = " + tipoEnvio + " Texto = " + textMessage.getText());

            messageProducer.send(textMessage);
        } catch (JMSException ex) {
            Log.gerar(ex);
            // On a JMS failure the whole connection is closed and rebuilt, but this message is not
            // sent again. The user is told of the original error only when reconnecting fails.
            try {
                interromper();
            } catch (InterromperException ex1) {
                Log.gerar(ex1);
            }
            try {
                iniciar();
            } catch (IniciarException ex1) {
                Log.gerar(ex1);
                Aplicacao.getInstancia().erroComunicacao(ex);
            }
        }
    }

    /**
     * Closes the producer, session, connection and context in that order; the first failure skips
     * the remaining closes and is rethrown wrapped.
     */
    @Override
    public void interromper() throws InterromperException {
        try {
            messageProducer.close();
            session.close();
            connection.close();
            initialContext.close();
        } catch (JMSException | NamingException ex) {
            throw new InterromperException(ex);
        } finally {
            // Runs even when closing fails, so isDesconectado turns true and ProcessamentoEnvio
            // then drops later sends.
            session = null;
        }
    }

}
