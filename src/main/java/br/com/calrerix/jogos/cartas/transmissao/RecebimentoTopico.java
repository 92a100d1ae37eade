/*
 * Subscribes to "jogosTopic" with a JMS selector and hands each received text to
 * VerificarRecebimento. iniciar records the current game ordinal and table id, then opens the
 * connection the same way EnvioTopico does. It registers itself as an asynchronous listener, so
 * onMessage runs on the JMS provider's delivery thread. A JMS error while reading a message closes
 * and rebuilds the subscription, and the application is told only if rebuilding fails.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.exception.InterromperException;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.factory.ContextFactory;
import br.com.calrerix.jogos.cartas.form.ContaMensageria;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;
import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.lib.util.Log;

import jakarta.jms.Connection;
import jakarta.jms.ConnectionFactory;
import jakarta.jms.JMSException;
import jakarta.jms.Message;
import jakarta.jms.MessageConsumer;
import jakarta.jms.MessageListener;
import jakarta.jms.Session;
import jakarta.jms.TextMessage;
import jakarta.jms.Topic;

import javax.naming.Context;
import javax.naming.NamingException;

public class RecebimentoTopico implements IComunicacao, MessageListener {

    /**
     * Recorded at the last iniciar; they change only when the subscription is started again.
     */
    private int jogoId;
    private int mesaId;

    private Context context;
    private Connection connection;
    private Session session;

    private MessageConsumer messageConsumer;

    public RecebimentoTopico() {
    }

    public int getJogoId() {
        return jogoId;
    }

    public int getMesaId() {
        return mesaId;
    }

    @Override
    public void onMessage(Message msg) {
        try {
            // EnvioTopico publishes only TextMessage objects, which this cast relies on.
            TextMessage textMessage = (TextMessage) msg;
            var stringRecebido = textMessage.getText();
            // The type is read from field 1 of the payload only for the log line.
            String tipoRecebimento = ExtracaoDados.getEnvioSocketType(stringRecebido).name();
            Log.gerar("Recebendo: JogadorId = " + textMessage.getLongProperty("JogadorId") + " JogoId = " + textMessage.getIntProperty("JogoId") + " MesaId = " + textMessage.getIntProperty("MesaId") + " Tipo = " + tipoRecebimento + " Texto = " + textMessage.getText());
            // Processing runs here on the delivery thread, so a slow step holds up the next
            // message.
            var recebimento = new VerificarRecebimento(stringRecebido);
            recebimento.processar();
        } catch (JMSException ex) {
            // Same recovery as EnvioTopico.enviar: close everything, then subscribe again with
            // freshly read filter values.
            Log.gerar(ex);
            try {
                interromper();
            } catch (InterromperException ex2) {
                Log.gerar(ex2);
            }
            try {
                iniciar();
            } catch (IniciarException ex2) {
                Log.gerar(ex2);
                Aplicacao.getInstancia().erroComunicacao(ex);
            }
        }
    }

    @Override
    public void iniciar() throws IniciarException {

        // Filtro de mensagens
        this.jogoId = JogoFachada.getJogoType().ordinal();
        // Without a JogoFachada instance the table is 0, which matches what EnvioTopico sends in
        // MesaId when it has no instance.
        if (JogoFachada.getInstancia() == null) {
            this.mesaId = 0;
        } else {
            this.mesaId = JogoFachada.getInstancia().getMesaId();
        }
        try {

            context = ContextFactory.criarInstancia();
            var connectionFactory = (ConnectionFactory) context.lookup("jms/RemoteConnectionFactory");
            ContaMensageria conta = ContextFactory.consultarConta();
            connection = connectionFactory.createConnection(conta.usuario(), conta.senha());
            session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            Topic topic = session.createTopic("jogosTopic");

            // Filtros para as mensagens
            String filtro = "(JogadorId = " + JogadorSingleton.getInstancia().getId() + ")" + " OR (JogoId = " + jogoId + " AND MesaId = " + mesaId + ")" + " OR (JogoId = " + jogoId + " AND (TipoEnvio = " + TransmissaoDadosType.CHAT_SALA.ordinal() + " OR  TipoEnvio = " + TransmissaoDadosType.ENTROU_SALA.ordinal() + " OR  TipoEnvio = " + TransmissaoDadosType.SAIU_SALA.ordinal() + " OR  TipoEnvio = " + TransmissaoDadosType.SENTOU_CADEIRA.ordinal() + " OR  TipoEnvio = " + TransmissaoDadosType.LEVANTOU_CADEIRA.ordinal() + "))";
            Log.gerar("<#><#><#><#><#><#> Filtro JMS = " + filtro);
            // Fim Filtros para as mensagens

            messageConsumer = session.createConsumer(topic, filtro);
            // The listener is registered before connection.start, which begins delivery.
            messageConsumer.setMessageListener(this);
            connection.start();
        } catch (JMSException | NamingException ex) {
            ex.printStackTrace();
            throw new IniciarException(ex);
        }
    }

    @Override
    public void interromper() throws InterromperException {
        try {
            // The listener is cleared before closing so no new callbacks start. A failing close
            // skips the ones after it, and unlike in EnvioTopico the fields are not nulled.
            messageConsumer.setMessageListener(null);
            messageConsumer.close();
            session.close();
            connection.close();
            context.close();
        } catch (JMSException | NamingException ex) {
            throw new InterromperException(ex);
        }
    }
}
