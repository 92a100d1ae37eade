/*
 * Trata um texto recebido do tópico: monta o formulário do tipo do campo 1, lê os dados nele e o
 * entrega. Chat e eventos da sala vão para a tela da sala; o resto é da mesa e vai para o jogo,
 * se veio da mesa onde o jogador está.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.AndamentoAnteriorForm;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.form.ComprarCartaForm;
import br.com.calrerix.jogos.cartas.form.DialogoMesaForm;
import br.com.calrerix.jogos.cartas.form.DialogoSalaForm;
import br.com.calrerix.jogos.cartas.form.DistribuirCartasForm;
import br.com.calrerix.jogos.cartas.form.EntrouSalaForm;
import br.com.calrerix.jogos.cartas.form.ITransmissao;
import br.com.calrerix.jogos.cartas.form.JogarCartaForm;
import br.com.calrerix.jogos.cartas.form.LevantouCadeiraForm;
import br.com.calrerix.jogos.cartas.form.RespostaChamadaForm;
import br.com.calrerix.jogos.cartas.form.RespostaMaoOnzeForm;
import br.com.calrerix.jogos.cartas.form.SaiuSalaForm;
import br.com.calrerix.jogos.cartas.form.SentouCadeiraForm;
import br.com.calrerix.jogos.cartas.form.SinalTrucoForm;
import br.com.calrerix.jogos.cartas.form.TipoChamadaForm;
import br.com.calrerix.jogos.cartas.thread.BackGroundThread;
import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.lib.util.Log;

import javafx.application.Platform;

/**
 * One instance per received text: the constructor only keeps it, and processar parses and
 * dispatches it.
 */
public class VerificarRecebimento {

    private final String dados;

    public VerificarRecebimento(String dados) {
        this.dados = dados;
    }

    /**
     * Builds the form that matches the type in the text, fills it, and drops it when no game is
     * open or it belongs to another game type. Room events are handled at once; table messages go
     * to the JavaFX thread.
     */
    public void processar() {
        ITransmissao transmissao = criarFormulario();
        // Must run before the checks below, because the game type and the mesa id are read from
        // the filled form.
        transmissao.setDados(dados);
        JogoFachada jogo = JogoFachada.getInstancia();
        // Drops everything when no game is open, and drops messages for any game type other than
        // the one open.
        if (jogo == null || transmissao.getJogoType() != JogoFachada.getJogoType()) {
            return;
        }
        switch (transmissao.getEnvioSocketType()) {
            // The cast holds because criarFormulario built a DialogoSalaForm from the same text,
            // and that form reports CHAT_SALA.
            case CHAT_SALA -> mostrarChatSala(((DialogoSalaForm) transmissao).getMensagem());
            // Seat and room changes are not filtered by mesa id, so every client of the game type
            // reloads its player list and raises BackGroundThread.processarSala.
            case ENTROU_SALA, SAIU_SALA, SENTOU_CADEIRA, LEVANTOU_CADEIRA -> {
                // Runs on the receiving thread, not on the JavaFX thread.
                jogo.recarregarJogadores();
                BackGroundThread.processarSala = true;
            }
            default -> {
                // a mesa é lida e mudada só na thread do JavaFX, na ordem em que as mensagens chegam
                if (transmissao.getMesaId() == jogo.getMesaId()) {
                    Platform.runLater(() -> jogo.receber(transmissao));
                }
            }
        }
    }

    private ITransmissao criarFormulario() {
        // The switch expression has no default, so it compiles only if it names every
        // TransmissaoDadosType constant; a new constant needs a new case here and a form that
        // reports it.
        return switch (ExtracaoDados.getEnvioSocketType(dados)) {
            case CHAT_SALA -> new DialogoSalaForm();
            case ENTROU_SALA -> new EntrouSalaForm();
            case SAIU_SALA -> new SaiuSalaForm();
            case SENTOU_CADEIRA -> new SentouCadeiraForm();
            case LEVANTOU_CADEIRA -> new LevantouCadeiraForm();
            case CHAT_MESA -> new DialogoMesaForm();
            case ANDAMENTO -> new AndamentoForm();
            case ANDAMENTO_ANTERIOR -> new AndamentoAnteriorForm();
            case RESPOSTA_CHAMADA -> new RespostaChamadaForm();
            case TIPO_CHAMADA -> new TipoChamadaForm();
            case RESPOSTA_MAO_ONZE -> new RespostaMaoOnzeForm();
            case SINAL -> new SinalTrucoForm();
            case DISTRIBUIR_CARTAS -> new DistribuirCartasForm();
            case JOGAR_CARTA -> new JogarCartaForm();
            case COMPRAR_CARTA -> new ComprarCartaForm();
        };
    }

    /**
     * Appends on the JavaFX thread; when the application or the room view is not there, the line
     * goes to the log instead.
     */
    private void mostrarChatSala(String mensagem) {
        Platform.runLater(() -> {
            if (Aplicacao.getInstancia() != null && Aplicacao.getInstancia().getSala4MesaView() != null) {
                Aplicacao.getInstancia().getSala4MesaView().getTxtareaHistorico().appendText(mensagem);
            } else {
                Log.gerar("Chat da sala sem tela: " + mensagem);
            }
        });
    }
}
